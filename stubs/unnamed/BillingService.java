package unnamed;

/**
 * Stand-in for the handset's billing service that the activation prompt asks. No purchase can be
 * made here, so every request answers unpaid.
 */
public class BillingService {

	public static BillingService instance = new BillingService();

	/**
	 * part 0 asks for the next part of the game, 1 for all of it. True only once paid.
	 */
	public boolean activate(int part) {
		return false;
	}
}

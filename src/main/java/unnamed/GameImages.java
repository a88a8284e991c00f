/*
 * Loads the game's bitmaps from the application resources and keeps them in public static fields
 * that the rest of the game reads directly. loadScene is called once per stage. It clears the
 * previous stage's per-scene arrays and rebuilds the 16x16 tile array only when the tileset kind
 * changes, as tracked by mapState. It then fills sceneProps and any NPC or character animation
 * frames, chosen by GeneCipherMidlet settings and GameScene.instance.chapter. loadMenuAssets and
 * loadPlayerAssets load the menu, interface and player sprites, and releaseSceneAssets drops
 * selected ones. loadPlayerAssets(-1) must run before any call that touches playerHeads, because
 * that is the only place the array is created.
 */
package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class GameImages 
{
	/**
	 * Filled by loadMenuAssets(0). arrowImages gets 2 entries and menuPages 4, one per numbered
	 * page file.
	 */
	public static Image menuImage, arrowImages[], menuPages[];
	/**
	 * Three entries, loaded from code0 to code2 in the same loop that loads menuPages.
	 */
	public static Image codeImages[];
	// 0 when the indoor tileset is loaded, 1 when the outdoor one is (or none yet)
	public static byte mapState = 1;
	/**
	 * mapImage holds the whole tileset only while loadScene cuts it into tiles, and is set back to
	 * null at the end of a successful call. fiveImages gets two images from loadMenuAssets(1).
	 */
	public static Image mapImage, fiveImages[];
	/**
	 * Tile counts of the last tileset that was cut. The integer division drops a partial tile, so
	 * a 170 px wide sheet gives 10 columns and its last 10 px are never used.
	 */
	public static int mapCols, mapRows;
	/**
	 * Row-major tiles of the current tileset: index = row * mapCols + col. loadScene never clears
	 * this array, so consecutive stages of the same tileset kind reuse it.
	 */
	public static Image mapTiles[];
	/**
	 * Frame arrays are indexed [row][frame]. In the player arrays rows 0-1 come from a front sheet
	 * and rows 2-3 from a flank sheet. characterFrames adds a leading character index. playerHeads
	 * has 15 slots, is created only in loadPlayerAssets(-1) and is filled lazily behind null
	 * checks. mouseCursors holds 4 pairs of cursor frames.
	 */
	public static Image playerSheets[], playerFrames[][], lieDownImages[], playerHeads[], maleFrames[][], femaleFrames[][], sceneProps[], characterFrames[][][], npcFrames[], strangerFrames[][], mouseCursors[][];
	/**
	 * Both are loaded only by loadScene stages 9 and 15. bossFrames is cleared at the start of
	 * every loadScene call, but shadowImage is cleared only by releaseSceneAssets(1, 0).
	 */
	public static Image shadowImage, bossFrames[]; 
	/**
	 * Three icons, loaded from /stuffs/0.png to /stuffs/2.png by loadPlayerAssets(0).
	 */
	public static Image stuffIcons[];
	/**
	 * Chosen by GeneCipherMidlet.gender. Values other than 0 and 1 leave whatever images were
	 * loaded before.
	 */
	public static Image phoneScreen, phoneButton;
	/**
	 * loadingBars holds the left and right 220x10 halves of one loading sheet.
	 */
	public static Image trackImages[], arrowDown, fingerImage, loadingBars[];
	/**
	 * Scratch reference to a whole sprite sheet, kept only while it is cut into frames. It is
	 * reset to null afterwards so the sheet can be collected.
	 */
	public static Image tempSheet = null;
	
	/**
	 * Every member is static, so an instance carries no state.
	 */
	public GameImages() 
	{

	}
	
	/**
	 * Stages 0-21 are handled. Stages 0-3 and 10-21 use the indoor tileset and stages 4-9 the
	 * outdoor one. Any other value loads nothing, but still clears the per-scene fields below.
	 * Each branch that reads GameScene.instance.chapter decides the current NPC or character set,
	 * so callers must set the game state before calling.
	 */
	public static void loadScene(byte stage)
	{
      
		// These five fields are cleared before the try so the previous stage's images can be
		// collected before new ones load. They also stay null for a stage that does not load them.
		// npcFrames, playerFrames and lieDownImages are not cleared here and carry over between
		// stages.
		mapImage = null;
		sceneProps = null;
		strangerFrames = null;
		bossFrames = null;
		characterFrames = null;
		try 
		{
			switch (stage) 
			{

			case 0:
				// mapState == 1 means the outdoor tiles, or none, are loaded, so only then is the
				// indoor sheet cut. Moving between two indoor stages reuses mapTiles without
				// reloading.
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					// Each tile is 16x16 px, so a 160x96 sheet gives mapCols 10, mapRows 6 and 60
					// tiles.
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						// Tile i comes from column i % mapCols and row i / mapCols. With mapCols =
						// 10, tile 23 is cropped at x = 3*16 = 48, y = 2*16 = 32.
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					// mapState is set only after every tile was cut. An IOException part way
					// through leaves it unchanged, so the next call tries the whole sheet again.
					mapState=0;
				}
				System.out.println("&&&&&&&&&&&&&&  iam here");
				// Gender 0 gives 12 props and any other value gives 14, and the same index means
				// a different object in each set. Drawing code must make the same gender choice
				// when it indexes sceneProps.
				if(GeneCipherMidlet.gender==0 ){
					sceneProps = new Image[12];
					sceneProps[0] = loadImage("/backmap/clock.png");
					sceneProps[1] = loadImage("/backmap/fresco_m.png");
					sceneProps[2] = loadImage("/backmap/bedstand.png");
					sceneProps[3] = loadImage("/backmap/computer1.png");
					sceneProps[4] = loadImage("/backmap/bed1.png");
					sceneProps[5] = loadImage("/backmap/bookcase.png");
					sceneProps[6] = loadImage("/backmap/plant.png");
					sceneProps[7] = loadImage("/backmap/chair1.png");
					sceneProps[8] = loadImage("/backmap/cushion.png");
					sceneProps[9] = loadImage("/backmap/bedlamp_m.png");
					sceneProps[10] = loadImage("/backmap/smallvase.png");
					sceneProps[11] = loadImage("/backmap/trash_can.png");
				}else{
					sceneProps = new Image[14];
					sceneProps[0] = loadImage("/backmap/clock.png");
					sceneProps[1] = loadImage("/backmap/fresco_fm.png");
					sceneProps[2] = loadImage("/backmap/bedstand.png");
					sceneProps[3] = loadImage("/backmap/computer.png");
					sceneProps[4] = loadImage("/backmap/bed.png");
					sceneProps[5] = loadImage("/backmap/dresser.png");
					sceneProps[6] = loadImage("/backmap/plant1.png");
					sceneProps[7] = loadImage("/backmap/chair.png");
					sceneProps[8] = loadImage("/backmap/cushion.png");
					sceneProps[9] = loadImage("/backmap/photo.png");
					sceneProps[10] = loadImage("/backmap/win_yellow.png");
					sceneProps[11] = loadImage("/backmap/bedlamp_fm.png");
					sceneProps[12] = loadImage("/backmap/floorlamp.png");
					sceneProps[13] = loadImage("/backmap/trash_can.png");

				}


				break;
			case 1:

				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[9];
				sceneProps[0] = loadImage("/backmap/plant1.png");
				sceneProps[1] = loadImage("/backmap/cushion.png");
				sceneProps[2] = loadImage("/backmap/sofadown.png");
				sceneProps[3] = loadImage("/backmap/sofaR.png");
				sceneProps[4] = loadImage("/backmap/sofaL.png");
				sceneProps[5] = loadImage("/backmap/door.png");
				sceneProps[6] = loadImage("/backmap/floorlamp.png");
				sceneProps[7] = loadImage("/backmap/kitchen.png");
				sceneProps[8] = loadImage("/backmap/TVset.png");
				// One character with four rows of seven frames. Rows 0 and 1 each come from their
				// own sheet, and rows 2 and 3 from the two rows of one flank sheet.
				characterFrames= new Image[1][4][7];
				tempSheet=loadImage("/player/momup.png");
				for(int i=0;i<characterFrames[0][0].length;i++){
					// Frame i sits at x = 15*i, so frame 6 starts at x = 90 and the sheet must be
					// at least 105 px wide.
					characterFrames[0][0][i]=cropImage(tempSheet, i * 15, 0, 15, 34, 0);

				}
				tempSheet=null;
				tempSheet=loadImage("/player/momdown.png");
				for(int i=0;i<characterFrames[0][1].length;i++){
					characterFrames[0][1][i]=cropImage(tempSheet, i * 16, 0, 16, 34, 0);
				}	
				tempSheet=null;			
				tempSheet=loadImage("/player/momflank.png");
				for(byte k=2;k<4;k++){
					System.out.println("&&&&&&&&&&&&&&&&7  "+k);
					for(byte i=0;i<characterFrames[0][k].length;i++){
						// Flank rows are stacked vertically 34 px apart: k = 3, i = 2 crops the
						// 15x34 region at x = 30, y = 34.
						characterFrames[0][k][i]= cropImage(tempSheet, i * 15, (k - 2)*34, 15, 34, 0);
						System.out.println(" *************8  "+i);
					}
				}
				tempSheet=null;

				break;
			case 2:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[5];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/onoff.png");
				sceneProps[2] = loadImage("/backmap/table.png");
				sceneProps[3] = loadImage("/backmap/ark.png");
				sceneProps[4] = loadImage("/backmap/ark1.png");
				break;


			case 3:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				System.out.println("&&&&&&&&&&&&&&  iam here");
				// The prop set here follows GeneCipherMidlet.partnerGender, while the playerFrames block
				// below follows GeneCipherMidlet.gender.
				if(GeneCipherMidlet.partnerGender == 0){
					sceneProps = new Image[12];
					sceneProps[0] = loadImage("/backmap/clock.png");
					sceneProps[1] = loadImage("/backmap/fresco_m.png");
					sceneProps[2] = loadImage("/backmap/bedstand.png");
					sceneProps[3] = loadImage("/backmap/computer1.png");
					sceneProps[4] = loadImage("/backmap/bed1.png");
					sceneProps[5] = loadImage("/backmap/bookcase.png");
					sceneProps[6] = loadImage("/backmap/plant.png");
					sceneProps[7] = loadImage("/backmap/chair1.png");
					sceneProps[8] = loadImage("/backmap/cushion.png");
					sceneProps[9] = loadImage("/backmap/bedlamp_m.png");
					sceneProps[10] = loadImage("/backmap/smallvase.png");
					sceneProps[11] = loadImage("/backmap/trash_can.png");
				}else{
					sceneProps = new Image[14];
					sceneProps[0] = loadImage("/backmap/clock.png");
					sceneProps[1] = loadImage("/backmap/fresco_fm.png");
					sceneProps[2] = loadImage("/backmap/bedstand.png");
					sceneProps[3] = loadImage("/backmap/computer.png");
					sceneProps[4] = loadImage("/backmap/bed.png");
					sceneProps[5] = loadImage("/backmap/dresser.png");
					sceneProps[6] = loadImage("/backmap/plant1.png");
					sceneProps[7] = loadImage("/backmap/chair.png");
					sceneProps[8] = loadImage("/backmap/cushion.png");
					sceneProps[9] = loadImage("/backmap/photo.png");
					sceneProps[10] = loadImage("/backmap/win_yellow.png");
					sceneProps[11] = loadImage("/backmap/bedlamp_fm.png");
					sceneProps[12] = loadImage("/backmap/floorlamp.png");
					sceneProps[13] = loadImage("/backmap/trash_can.png");

				}
				// playerFrames is rebuilt only in state 33. Otherwise it keeps whatever it held,
				// since loadScene never clears it.
				if(GameScene.instance.chapter==33){
					playerSheets = new Image[2];
					playerFrames = new Image[4][7];
					if(GeneCipherMidlet.gender==0){
						playerSheets[0]=loadImage("/player/malemark2.png");
						playerSheets[1]=loadImage("/player/maleflankmark2.png");
						byte k=0;
						for(byte i=0;i<2;i++){
							for(byte j=0; j<7;j++){
								// k always equals i, so front rows 0 and 1 come from sheet rows at
								// y = 0 and 37. For j = 3, i = 1 the 19x37 frame is taken at x =
								// 57, y = 37.
								playerFrames[k][j] = cropImage(playerSheets[0], j * 19, i * 37, 19, 37, 0);
							}
							k++;
						}
						for(byte i = 2; i < 4; i++){
							for (int j = 0; j < 7; j++) {
								// Flank frames are wider, 24 px: i = 3, j = 6 crops x = 144, y =
								// 37.
								playerFrames[i][j] = cropImage(playerSheets[1], j * 24, (i - 2)*37, 24, 37, 0);
							}	
						}	
					}else{
						playerSheets[0]=loadImage("/player/femalemark2.png");
						playerSheets[1]=loadImage("/player/femaleflankmark2.png");
						byte k=0;
						for(byte i=0;i<2;i++){
							for(byte j=0; j<7;j++){
								playerFrames[k][j] = cropImage(playerSheets[0], j * 14, i * 37, 14, 37, 0);
							}
							k++;
						}
						for(byte i = 2; i < 4; i++){
							for (int j = 0; j < 7; j++) {
								// The female flank sheet has 36 px rows, so rows 2 and 3 start at
								// y = 0 and y = 36, each frame 21x36.
								playerFrames[i][j] = cropImage(playerSheets[1], j * 21, (i - 2)*36, 21, 36, 0);
							}	
						}
					}
				}

				break;
			case 4:
				// The outdoor guard is the reverse of the indoor one: mapState == 0 means the
				// indoor tiles are loaded, so the outdoor sheet is cut and the state set to 1.
				if(mapState==0){
					mapImage = loadImage("/backmap/mapoutdoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=1;
				}
				sceneProps = new Image[7];
				sceneProps[0] = loadImage("/backmap/streetlamp.png");
				sceneProps[1] = loadImage("/backmap/trafficlight.png");
				sceneProps[2] = loadImage("/backmap/conduit.png");
				sceneProps[3] = loadImage("/backmap/crack1.png");
				sceneProps[4] = loadImage("/backmap/crack2.png");
				sceneProps[5] = loadImage("/backmap/barrier.png");
				sceneProps[6] = loadImage("/backmap/door1.png");

				// One stranger with three 13x37 frames laid left to right.
				strangerFrames= new Image[1][3];
				// Head slots are loaded only when empty, so revisiting the stage keeps the
				// existing image. playerHeads must already exist, as created by
				// loadPlayerAssets(-1), or this throws NullPointerException.
				if(playerHeads[4]==null)
					playerHeads[4]=loadImage("/playerheads/stranger_mhead.png");
				tempSheet=null;
				tempSheet = loadImage("/player/strangerm.png");
				for (byte i = 0; i < strangerFrames[0].length; i++) {
					strangerFrames[0][i] = cropImage(tempSheet,i * 13, 0, 13, 37, 0); 
				}
				tempSheet=null;
				break;
			case 5:
				System.out.println("**************  iam here");
				if(mapState==0){
					mapImage = loadImage("/backmap/mapoutdoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=1;
				}
				sceneProps = new Image[9];
				sceneProps[0] = loadImage("/backmap/streetlamp.png");
				sceneProps[2] = loadImage("/backmap/roof.png");
				sceneProps[3] = loadImage("/backmap/KFCsign.png");
				sceneProps[4] = loadImage("/backmap/KFCwin.png");
				sceneProps[5] = loadImage("/backmap/SBsign.png");
				sceneProps[6] = loadImage("/backmap/SBwin.png");
				sceneProps[7] = loadImage("/backmap/SBdoor.png");
				sceneProps[8] = loadImage("/backmap/open.png");
				
				// Two strangers: row 0 takes three 11x36 frames from one sheet, and row 1 three
				// 13x37 frames from another.
				strangerFrames= new Image[2][3];
				tempSheet=null;
				tempSheet = loadImage("/player/strangerfm.png");
				for (byte i = 0; i < strangerFrames[0].length; i++) {
					strangerFrames[0][i] = cropImage(tempSheet,i * 11, 0, 11, 36, 0); 
				}
				if(playerHeads[3]==null)
					playerHeads[3]=loadImage("/playerheads/stranger_fmhead.png");


				tempSheet=null;
				tempSheet = loadImage("/player/strangerm.png");
				for (byte i = 0; i < strangerFrames[1].length; i++) {
					strangerFrames[1][i] = cropImage(tempSheet,i * 13, 0, 13, 37, 0); 
				}
				if(playerHeads[4]==null)
					playerHeads[4]=loadImage("/playerheads/stranger_mhead.png");


				tempSheet=null;
				break;
			case 6:
				if(mapState==0){
					mapImage = loadImage("/backmap/mapoutdoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=1;
				}
				sceneProps = new Image[4];
				sceneProps[0] = loadImage("/backmap/streetlamp.png");
				sceneProps[1] = loadImage("/backmap/redcross.png");
				sceneProps[2] = loadImage("/backmap/hospitaldoor.png");
				sceneProps[3] = loadImage("/backmap/hangon.png");

				// Doctor frames load only in state 22. In other states npcFrames keeps the
				// previous stage's NPC frames, because it is never cleared here.
				if(GameScene.instance.chapter==22){
					if(playerHeads[13]==null)
						playerHeads[13]=loadImage("/playerheads/doctorhead.png");
					npcFrames = new Image[4];
					tempSheet = loadImage("/player/doctor.png");
					for (byte i = 0; i < npcFrames.length; i++) {
						// Four 10x37 frames at x = 0, 10, 20, 30.
						npcFrames[i]= cropImage(tempSheet, i * 10, 0, 10, 37, 0);
					}
					tempSheet = null;
				}
				break;
			case 7:
				if(mapState==0){
					mapImage = loadImage("/backmap/mapoutdoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=1;
				}
				sceneProps = new Image[9];
				sceneProps[0] = loadImage("/backmap/streetlamp.png");
				sceneProps[1] = loadImage("/backmap/crack1.png");

				sceneProps[2] = loadImage("/backmap/crack2.png");
				sceneProps[3] = loadImage("/backmap/barrier.png");

				sceneProps[4] = loadImage("/backmap/tile1.png");
				sceneProps[5] = loadImage("/backmap/tile2.png");
				sceneProps[6] = loadImage("/backmap/waterlilyL.png");
				sceneProps[7] = loadImage("/backmap/waterlilyR.png");
				sceneProps[8] = loadImage("/backmap/waterlilyF.png");
				// The head in slot 6 loads in every state, but the walking frames only in state
				// 21.
				if(playerHeads[6]==null)
					playerHeads[6]=loadImage("/playerheads/oldmanhead.png");
				if(GameScene.instance.chapter==21){
					npcFrames = new Image[4];
					tempSheet = loadImage("/player/oldman.png");
					for (byte i = 0; i < npcFrames.length; i++) {
						npcFrames[i] = cropImage(tempSheet, i * 13, 0, 13, 34, 0);
					}
					tempSheet = null;
				}
				break;
			case 8:

				if(mapState==0){
					mapImage = loadImage("/backmap/mapoutdoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=1;
				}
				sceneProps = new Image[10];
				sceneProps[0] = loadImage("/backmap/streetlamp.png");
				sceneProps[1] = loadImage("/backmap/roof.png");
				sceneProps[2] = loadImage("/backmap/storesign.png");
				sceneProps[3] = loadImage("/backmap/storewin.png");
				sceneProps[4] = loadImage("/backmap/storesign.png");
				sceneProps[5] = loadImage("/backmap/open.png");
				sceneProps[6] = loadImage("/backmap/techstair.png");
				sceneProps[7] = loadImage("/backmap/buildingdoor.png");
				sceneProps[8] = loadImage("/backmap/littleAD.png");
				// This sheet from the player folder is stored whole as a prop, not cut into
				// frames.
				sceneProps[9] = loadImage("/player/security.png");

				if(playerHeads[8]==null)
					playerHeads[8] = loadImage("/playerheads/securityhead.png");
				break;
			case 9:
				if(mapState==0){
					mapImage = loadImage("/backmap/mapoutdoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=1;
				}
				sceneProps = new Image[3];
				sceneProps[0] = loadImage("/backmap/streetlamp.png");
				tempSheet=null;
				tempSheet = loadImage("/backmap/mountaindoor.png");
				// The door sheet is split into two 24x48 halves at x = 0 and x = 24.
				sceneProps[1] = cropImage(tempSheet, 0, 0, 24, 48, 0);
				sceneProps[2] = cropImage(tempSheet, 24, 0, 24, 48, 0);
				tempSheet=null;
				// State 31 builds two characters. Character 0 uses 12x25 front and 13x25 flank
				// frames, character 1 uses 18x37 front and 23x37 flank frames, and both need the
				// boss frames below.
				if(GameScene.instance.chapter ==31){
					characterFrames= new Image[2][4][7];
					tempSheet=loadImage("/player/boy.png");
					byte k=0;
					for(byte i=0;i<2;i++){
						for(byte j=0; j<5;j++){
							characterFrames[0][k][j] = cropImage(tempSheet,j * 12, i * 25, 12, 25, 0);
						}
						k++;
					}

					tempSheet=loadImage("/player/boyflank.png");
					for(byte i=2;i<4;i++){
						for (int j = 0; j < characterFrames[0][0].length; j++) {
							characterFrames[0][i][j] = cropImage(tempSheet, j * 13, (i - 2)*25, 13, 25, 0);
						}	
					}								

					// Nine 20x41 boss frames in one row. Frame 8 starts at x = 160, so the sheet
					// is at least 180 px wide.
					bossFrames = new Image[9];
					tempSheet = loadImage("/player/BOSS.png");
					for (byte i = 0; i < bossFrames.length; i++) {
						bossFrames[i] = cropImage(tempSheet, i * 20, 0, 20, 41, 0);
					}

					tempSheet=loadImage("/player/bilila.png");
					k=0;
					for(byte i=0;i<2;i++){
						for(byte j=0; j<5;j++){
							characterFrames[1][k][j] = cropImage(tempSheet,j * 18, i * 37, 18, 37, 0);
						}
						k++;
					}
					tempSheet=loadImage("/player/bililaflank.png");
					for(byte i=2;i<4;i++){
						for (int j = 0; j < 5; j++) {
							characterFrames[1][i][j] = cropImage(tempSheet, j * 23, (i - 2)*37, 23, 37, 0);
						}	
					}
					// Here the lie-down images load only if absent, while stage 19 always reloads
					// them.
					if(lieDownImages==null){
						lieDownImages = new Image[2];
						lieDownImages[0] = loadImage("/player/mliedown.png");
						lieDownImages[1] = loadImage("/player/fmliedown.png");
					}
				}
				break;

			case 10:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[10];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/KFClogo.png");
				sceneProps[2] = loadImage("/backmap/coke.png");
				sceneProps[3] = loadImage("/backmap/KFCbar.png");
				sceneProps[4] = loadImage("/backmap/KFCstool.png");
				sceneProps[5] = loadImage("/backmap/plant.png");
				sceneProps[6] = loadImage("/backmap/plant1.png");
				sceneProps[7] = loadImage("/backmap/KFCtable.png");
				sceneProps[8] = loadImage("/player/KFChalfwaiter.png");
				sceneProps[9] = loadImage("/backmap/KFCmenu.png");

				if(playerHeads[7]==null)
					playerHeads[7] = loadImage("/playerheads/KFCwaiterhead.png");
				break;
			case 11:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[9];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/SBtable.png");
				sceneProps[2] = loadImage("/backmap/SBchairL.png");
				sceneProps[3] = loadImage("/backmap/SBchairR.png");
				sceneProps[4] = loadImage("/backmap/tv.png");
				sceneProps[5] = loadImage("/backmap/SBTVset.png");
				sceneProps[6] = loadImage("/backmap/plant.png");
				sceneProps[7] = loadImage("/backmap/plant1.png");
				sceneProps[8] = loadImage("/backmap/redwin.png");
				if(GameScene.instance.chapter==11){
					if(playerHeads[11]==null)
						playerHeads[11] = loadImage("/playerheads/e$handhead.png");	
					npcFrames = new Image[3];
					tempSheet = loadImage("/player/ehand.png");
					for (byte i = 0; i < npcFrames.length; i++) {
						npcFrames[i]= cropImage(tempSheet, i * 12, 0, 12, 36, 0);
					}
					tempSheet = null;
				}
				break;
			case 12:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[2];
				sceneProps[0] = loadImage("/backmap/graydoor.png");
				sceneProps[1] = loadImage("/backmap/cushion.png");
				break;
			case 13:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[3];
				sceneProps[0] = loadImage("/backmap/PC.png");
				sceneProps[1] = loadImage("/backmap/graydoor.png");
				sceneProps[2] = loadImage("/backmap/cushion.png");
				// Soldier frames: front rows are 15x38 at y = 0 and 38, and flank rows use the
				// same size from a second sheet.
				characterFrames= new Image[1][4][6];
				tempSheet=null;
				tempSheet=loadImage("/player/soldier.png");
				byte k=0;
				for(byte i=0;i<2;i++){
					for(byte j=0; j<5;j++){
						characterFrames[0][k][j] = cropImage(tempSheet, j*15, i*38, 15, 38, 0);
					}
					k++;
				}

				tempSheet=null;
				tempSheet=loadImage("/player/soldierflank.png");
				for(byte i=2;i<4;i++){
					for (int j = 0; j < characterFrames[0][0].length; j++) {
						characterFrames[0][i][j] = cropImage(tempSheet, j * 15, (i - 2)*38, 15, 38, 0);
					}	
				}
				tempSheet=null;

				break;
			case 14:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[3];
				sceneProps[0] = loadImage("/backmap/bigcom.png");
				sceneProps[1] = loadImage("/backmap/machinedoor.png");
				sceneProps[2] = loadImage("/backmap/cushion.png");
				characterFrames= new Image[1][4][6];
				tempSheet=null;
				tempSheet=loadImage("/player/soldier.png");
				// k was declared in case 13. A variable declared in one case is in scope for the
				// later cases of the same switch but is not assigned there, so each later case
				// sets it before use.
				k=0;
				for(byte i=0;i<2;i++){
					for(byte j=0; j<5;j++){
						characterFrames[0][k][j] = cropImage(tempSheet, j * 15, i * 38, 15, 38, 0);
					}
					k++;
				}
				tempSheet=null;
				tempSheet=loadImage("/player/soldierflank.png");
				for(byte i=2;i<4;i++){
					for (int j = 0; j < characterFrames[0][0].length; j++) {
						characterFrames[0][i][j] = cropImage(tempSheet, j * 15, (i - 2)*38, 15, 38, 0);
					}	
				}
				tempSheet=null;
				break;
			case 15:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[8];
				sceneProps[0] = loadImage("/backmap/jail.png");
				sceneProps[1] = loadImage("/backmap/tmmain.png");
				sceneProps[2] = loadImage("/backmap/tmbox.png");
				sceneProps[3] = loadImage("/backmap/timeM1.png");
				sceneProps[4] = loadImage("/backmap/timeM2.png");
				sceneProps[5] = loadImage("/backmap/ring1.png");
				sceneProps[6] = loadImage("/backmap/ring2.png");
				sceneProps[7] = loadImage("/backmap/cushion.png");


				// Stage 15 also picks characters by state. State -1 loads the soldier, the NPC
				// shadow and the boss, and state 37 loads one character with five frames per row.
				// Any other state leaves characterFrames null from the reset at the top.
				switch (GameScene.instance.chapter) {
				case -1:
					characterFrames= new Image[1][4][6];
					tempSheet=null;
					tempSheet=loadImage("/player/soldier.png");
					k=0;
					for(byte i=0;i<2;i++){
						for(byte j=0; j<5;j++){
							characterFrames[0][k][j] = cropImage(tempSheet, j * 15, i * 38, 15, 38, 0);
						}
						k++;
					}
					tempSheet=null;
					tempSheet=loadImage("/player/soldierflank.png");
					for(byte i=2;i<4;i++){
						for (int j = 0; j < characterFrames[0][0].length; j++) {
							characterFrames[0][i][j] = cropImage(tempSheet, j * 15, (i - 2)*38, 15, 38, 0);
						}	
					}
					tempSheet=null;
					shadowImage = loadImage("/player/NPCshadow.png");
					bossFrames = new Image[9];
					tempSheet = loadImage("/player/BOSS.png");
					for (byte i = 0; i < bossFrames.length; i++) {
						bossFrames[i] = cropImage(tempSheet, i * 20, 0, 20, 41, 0);
					}
					break;
				case 37:
					characterFrames=null;
					// Five frames per row: front frames 18x37 at y = 0 and 37, and flank frames
					// 23x37 from the second sheet.
					characterFrames= new Image[1][4][5];
					tempSheet=loadImage("/player/bilila.png");
					k=0;
					for(byte i=0;i<2;i++){
						for(byte j=0; j<5;j++){
							characterFrames[0][k][j] = cropImage(tempSheet,j * 18, i * 37, 18, 37, 0);

						}
						k++;
					}
					tempSheet=loadImage("/player/bililaflank.png");
					for(byte i=2;i<4;i++){
						for (int j = 0; j < characterFrames[0][0].length; j++) {
							characterFrames[0][i][j] = cropImage(tempSheet, j * 23, (i - 2)*37, 23, 37, 0);

						}	
					}
					tempSheet=null;
					break;
				default:
					break;
				}
				System.out.println("***********************************");
				break;
			case 16:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[3];
				sceneProps[0] = loadImage("/backmap/plant1.png");
				sceneProps[1] = loadImage("/backmap/cushion.png");
				sceneProps[2] = loadImage("/backmap/door.png");
				break;
			case 17:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[9];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/SPlongtable.png");
				sceneProps[2] = loadImage("/backmap/SPcabinet.png");
				sceneProps[3] = loadImage("/backmap/callboard.png");
				sceneProps[4] = loadImage("/backmap/callboard1.png");
				sceneProps[5] = loadImage("/backmap/watch.png");
				sceneProps[6] = loadImage("/backmap/plant1.png");
				sceneProps[7] = loadImage("/backmap/plant.png");
				sceneProps[8] = loadImage("/backmap/littlecan.png");
				if(playerHeads[9]==null)
					playerHeads[9]=loadImage("/playerheads/storebosshead.png");
				// Any stateId below 26, including negative ones, loads the four 20x34 frames of
				// this NPC.
				if(GameScene.instance.chapter < 26){
					npcFrames = new Image[4];
					tempSheet = loadImage("/player/shopboss.png");
					for (byte i = 0; i < npcFrames.length; i++) {
						npcFrames[i]= cropImage(tempSheet, i * 20, 0, 20, 34, 0);
					}
					tempSheet = null;
				}

				break;



			case 18:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[9];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/FLmark1.png");
				sceneProps[2] = loadImage("/backmap/FLmark2.png");
				sceneProps[3] = loadImage("/backmap/FLmark3.png");
				sceneProps[4] = loadImage("/backmap/FLmark4.png");
				sceneProps[5] = loadImage("/backmap/FLrock.png");

				sceneProps[6] = loadImage("/backmap/FLceilL.png");
				sceneProps[7] = loadImage("/backmap/FLceilB.png");
				sceneProps[8] = loadImage("/backmap/FLark.png");
				if(playerHeads[10]==null)
					playerHeads[10] = loadImage("/playerheads/seerhead.png");
				// Only state 13 loads these three 16x36 frames. Otherwise npcFrames is left as it
				// was.
				if(GameScene.instance.chapter == 13){
					npcFrames = new Image[3];
					tempSheet = loadImage("/player/seer.png");
					for (byte i = 0; i < npcFrames.length; i++) 
					{
						npcFrames[i]= cropImage(tempSheet, i * 16, 0, 16, 36, 0);
					}
					tempSheet = null;
				}
				break;
			case 19:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				// Always reallocated here, even if loaded before.
				lieDownImages = new Image[2];
				lieDownImages[0] = loadImage("/player/mliedown.png");
				lieDownImages[1] = loadImage("/player/fmliedown.png");
				sceneProps = new Image[5];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/ark.png");
				sceneProps[2] = loadImage("/backmap/ark1.png");
				sceneProps[3] = loadImage("/backmap/PFcabinet.png");
				sceneProps[4] = loadImage("/backmap/PFpaint.png");
				break;
			case 20:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[7];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/hosadoor.png");
				sceneProps[2] = loadImage("/backmap/stool.png");
				sceneProps[3] = loadImage("/backmap/watch.png");
				sceneProps[4] = loadImage("/backmap/plant1.png");
				sceneProps[5] = loadImage("/backmap/plant.png");


				sceneProps[6] = loadImage("/player/security.png");

				if(playerHeads[8]==null)
					playerHeads[8] = loadImage("/playerheads/securityhead.png");
				break;
			case 21:
				if(mapState==1){
					mapImage = loadImage("/backmap/mapindoor.png");
					mapCols = mapImage.getWidth() / 16;
					mapRows = mapImage.getHeight() / 16;
					mapTiles = new Image[mapCols * mapRows];
					for (int i = 0; i < mapTiles.length; i++) 
					{
						mapTiles[i] = cropImage(mapImage, i % mapCols * 16, i
								/ mapCols * 16, 16, 16, 0);
						System.out.println(" no. "+i+" map");
					}
					mapState=0;
				}
				sceneProps = new Image[8];
				sceneProps[0] = loadImage("/backmap/cushion.png");
				sceneProps[1] = loadImage("/backmap/hoscabinet.png");
				sceneProps[2] = loadImage("/backmap/licens.png");
				sceneProps[3] = loadImage("/backmap/watch.png");
				sceneProps[4] = loadImage("/backmap/plant1.png");
				sceneProps[5] = loadImage("/backmap/plant.png");
				sceneProps[6] = loadImage("/backmap/hostable.png");
				sceneProps[7] = loadImage("/backmap/callboard1.png");
				break;
			}
			// Only the tiles are kept. This line is skipped when an exception jumps to the catch,
			// so mapImage may stay set after a failed load.
			mapImage = null;
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("IOException    ^^^^    "+e);
		}
		System.out.println("iam here   mappic load finished");
		return;

	}
	
	/**
	 * Flag 0 loads the menu images and flag 1 the pointer, track and loading-bar images. Other
	 * values load nothing.
	 */
	public static void loadMenuAssets(int flag) {

		try {
			switch(flag){
			case 0:
				menuImage = loadImage("/menu/menu.png");
				arrowImages = new Image[2];
				arrowImages[0] = loadImage("/menu/arrow1.png");
				arrowImages[1] = loadImage("/menu/arrow2.png");
				codeImages = new Image[3];
				menuPages = new Image[4];
				// Four passes: codeImages gets indices 0-2, and menuPages takes names one higher
				// than the index, so i = 0 loads /menu/1.png and i = 3 loads /menu/4.png.
				for( byte i = 0; i < menuPages.length; i++){
					if(i<3) 
						codeImages[i] = loadImage("/menu/code" + (i) + ".png");
					menuPages[i] = loadImage("/menu/" + (i + 1) + ".png");
				}
				break;
			case 1:
				fingerImage = loadImage("/stuffs/finger.png");
				fiveImages = new Image[2];
				fiveImages[0] = loadImage("/stuffs/five1.png");
				fiveImages[1] = loadImage("/stuffs/five2.png");
				arrowDown = loadImage("/stuffs/arrowdown.png");
				trackImages = new Image[2];
				trackImages[0] = loadImage("/backmap/track1.png");
				trackImages[1] = loadImage("/backmap/track2.png");
				loadingBars = new Image[2];
				tempSheet=loadImage("/stuffs/loading1.png");
				// The loading sheet must be at least 440 px wide: bar 0 covers x 0-219 and bar 1
				// covers x 220-439.
				loadingBars[0] = cropImage(tempSheet, 0, 0, 220, 10, 0);
				loadingBars[1]= cropImage(tempSheet, 220, 0, 220, 10, 0);
				tempSheet=null;
				break;
			default:
				break;
			}

		}catch(IOException e){
			e.printStackTrace();
			System.out.println("IOException ^^^^ "+e);
		}
		System.out.println(" ****** stage is loading finished~!");
	}

	/**
	 * Ids -1, 0, 5, 20, 23, 25 and 31 are handled, and any other id does nothing. Every id except
	 * -1 and the two cursor ids writes into playerHeads, so loadPlayerAssets(-1) must have run
	 * first.
	 */
	public static void loadPlayerAssets(int id) {

		try {
			switch(id){
			case -1:

				// The null check on maleFrames makes repeat calls no-ops. This also keeps
				// playerHeads, allocated inside this block, from being replaced by an empty array
				// later.
				if(maleFrames==null) {
					playerSheets = new Image[2];
					playerSheets[0] = loadImage("/player/male.png");
					playerSheets[1] = loadImage("/player/maleflank.png");
					maleFrames = new Image[4][7];
					byte k=0;
					for(byte i=0;i<2;i++){
						for(byte j=0; j<7;j++){
							// Male front frames are 17x37: j = 6, i = 1 gives x = 102, y = 37.
							maleFrames[k][j] = cropImage(playerSheets[0], j * 17, i * 37, 17, 37, 0);

						}
						k++;
					}
					for (int i = 2; i < 4; i++) 
					{
						for (int j = 0; j < 7; j++) 
						{
							maleFrames[i][j] = cropImage(playerSheets[1], j * 20, (i - 2)*37, 20, 37, 0);

						}

					}
					// The two sheet slots are reused for the female sheets after every male frame
					// has been cut, so the male sheets can be collected.
					playerSheets[0] = loadImage("/player/female.png");
					playerSheets[1] = loadImage("/player/femaleflank.png");
					femaleFrames = new Image[4][7];
					k=0;
					for(byte i=0;i<2;i++){
						for(byte j=0; j<7;j++){
							femaleFrames[k][j] = cropImage(playerSheets[0], j*13, i*37, 13, 37, 0);
						}
						k++;
					}
					for (int i = 2; i < 4; i++) 
					{
						for (int j = 0; j < 7; j++) 
						{
							// Female flank rows are 36 px tall, at y = 0 and 36, with frames 18 px
							// wide.
							femaleFrames[i][j] = cropImage(playerSheets[1], j * 18, (i - 2)*36, 18, 36, 0);

						}	
					}
					// The only allocation of playerHeads. loadScene, the other ids here and
					// releaseSceneAssets all index into it, and slots 0, 1, 12 and 14 are filled
					// now.
					playerHeads=new Image[15];
					playerHeads[12] = loadImage("/playerheads/soldierhead.png");
					playerHeads[14] = loadImage("/playerheads/billilahead.png");

					playerHeads[0] = loadImage("/playerheads/malehead.png");
					playerHeads[1] = loadImage("/playerheads/femalehead.png");
					// The front and flank sheets are no longer needed once every frame has been
					// cut.
					playerSheets=null;
					System.out.println("&&&&&&&&&&&&&&&&&&&&&   player loaded");
				}
				break;
			case 0:
				
			
				// Loads the three item icons and the phone pair for the current gender. Mom's
				// head goes into slot 2 without a null check, so any existing image there is
				// replaced.
				stuffIcons = new Image[3];
				for (int i = 0; i < stuffIcons.length; i++) {
					stuffIcons[i] = loadImage("/stuffs/" + i + ".png");
				}
				// Only genders 0 and 1 have phone images. Any other value leaves phoneScreen and
				// phoneButton unchanged.
				switch (GeneCipherMidlet.gender) {
				case 0:
					phoneScreen = loadImage("/stuffs/Bphone_s.png");
					phoneButton =   loadImage("/stuffs/Bphone_B.png");
					break;
				case 1:
					phoneScreen = loadImage("/stuffs/Wphone_s.png");
					phoneButton =   loadImage("/stuffs/Wphone_B.png");
					break;
				}
				tempSheet=null;
				playerHeads[2]=loadImage("/playerheads/momhead.png");

				break;	

			case 5:
				// The cursor strip is eight 11x11 cells, and pair i takes cells 2i and 2i+1. For i
				// = 3 those are x = 66 and x = 77, so the strip must be at least 88 px wide. Id 25
				// repeats this exactly.
				mouseCursors = new Image[4][2];
				tempSheet=loadImage("/stuffs/mouse.png");
				for (int i = 0; i < mouseCursors.length; i++) 
				{
					mouseCursors[i][0] = cropImage(tempSheet, i*2*11, 0, 11, 11, 0);

					mouseCursors[i][1] = cropImage(tempSheet, (i*2+1)*11, 0, 11, 11, 0);
				}
				break;
			// Loads the marked player sheets into playerFrames, using the same frame sizes as the
			// plain sheets cut by id -1 for the matching gender.
			case 20:
				playerSheets = new Image[2];
				playerFrames = new Image[4][7];
				if(GeneCipherMidlet.gender==0){
					playerSheets[0]=loadImage("/player/malemark.png");
					playerSheets[1]=loadImage("/player/maleflankmark.png");
					byte k=0;
					for(byte i=0;i<2;i++)
					{
						for(byte j=0; j<7;j++)
						{
							playerFrames[k][j] = cropImage(playerSheets[0], j * 17, i * 37, 17, 37, 0);
						}
						k++;
					}

					for(byte i = 2; i < 4; i++)
					{
						for (int j = 0; j < 7; j++) 
						{
							playerFrames[i][j] = cropImage(playerSheets[1], j * 20, (i - 2)*37, 20, 37, 0);
						}	
					}	

				}else{
					playerSheets[0]=loadImage("/player/femalemark.png");
					playerSheets[1]=loadImage("/player/femaleflankmark.png");
					byte k=0;
					for(byte i=0;i<2;i++){
						for(byte j=0; j<7;j++){
							playerFrames[k][j] = cropImage(playerSheets[0], j * 13, i * 37, 13, 37, 0);
						}
						k++;
					}
					for(byte i = 2; i < 4; i++){
						for (int j = 0; j < 7; j++) {
							playerFrames[i][j] = cropImage(playerSheets[1], j * 18, (i - 2)*36, 18, 36, 0);
						}	
					}
				}
				// playerSheets is cleared after cutting, as in id -1.
				playerSheets=null;
				break;
			// Restores mom's head only if it is missing, for example after releaseSceneAssets(1,
			// 25) cleared slot 2.
			case 23:
				if(playerHeads[2]==null)
					playerHeads[2]=loadImage("/playerheads/momhead.png");
				break;

			case 25:
				mouseCursors = new Image[4][2];
				tempSheet=loadImage("/stuffs/mouse.png");
				for (int i = 0; i < mouseCursors.length; i++) 
				{
					mouseCursors[i][0] = cropImage(tempSheet, i * 2*11, 0, 11, 11, 0);

					mouseCursors[i][1] = cropImage(tempSheet, (i * 2 + 1)*11, 0, 11, 11, 0);
				}
				break;

			case 31:
				// Slots 5 and 14 are overwritten without null checks. releaseSceneAssets(1, 32)
				// clears slot 5 again.
				playerHeads[5]=loadImage("/playerheads/boyhead.png");
				playerHeads[14] = loadImage("/playerheads/billilahead.png");
				break;


			}

		}catch(IOException e){
			e.printStackTrace();
			System.out.println("IOException    ^^^^    "+e);
		}
		System.out.println("  ******  scena is loading finished~!");
	}

	/**
	 * Only category 1 does anything, and the switch tests index - 1. So index 0 clears shadowImage
	 * and bossFrames, 12 clears head slot 11, 21 clears playerFrames, 23 slot 13, 25 slot 2 and 32
	 * slot 5. Other indexes do nothing. The head cases need playerHeads to exist.
	 */
	public static void releaseSceneAssets(int category, int index){

		switch(category){
		case 1:
			switch(index-1){
			case -1:
				shadowImage=null;
				bossFrames=null;
				break;
			case 11:
				playerHeads[11]=null;
				break;
			case 20:
				playerFrames=null;
				break;
			case 22:
				playerHeads[13]=null;
				break;
			case 24:
				playerHeads[2]=null;
				break;
			case 31:
				playerHeads[5]=null;
				break;

			}
			break;
		}
	}

	/**
	 * Copies a w x h region starting at (x, y) into a new image. Transform 0 leaves it unrotated
	 * and unmirrored. MIDP throws IllegalArgumentException when the region exceeds the source
	 * bounds.
	 */
	private static Image cropImage(Image src, int x, int y, int w, int h, int transform) {
		Image imgOut = Image.createImage(src, x, y, w, h, transform);
		return imgOut;
	}

	/**
	 * Paths are absolute resource names inside the application JAR. A missing or undecodable
	 * resource throws IOException, which every caller catches for the whole switch case.
	 */
	private static Image loadImage(String path) throws IOException {
		return Image.createImage(path);
	}

}

/*
 * Holds the game's fixed text and lookup tables: item names, descriptions and combination rows,
 * text messages, hints, menu and story fragments, and per-event state flags. It also builds
 * display strings by joining these fragments with GeneCipherMidlet's player or partner name and
 * the formatted task time. Everything is static and shared, so each setter overwrites the single
 * current value for the whole game. setTaskTime must run before any hint or event case that embeds
 * timeText. Until then both entries are null, and concatenation would insert the text "null".
 * setStory and setTip fill char arrays that the two getters hand back.
 */
package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

public final class GameStrings {
	
	//游戏静态数据：游戏中持续出现的文字内容=======================================

	//当前任务时间的文字：[0]为小时，[1]为分钟
	public static String[] timeText = new String[2];
	
	//静态数据：游戏物品=============================================================

	//游戏物品的名称，共23个
	static public String[] itemNames = {
		"我的手机", "储藏室的钥匙", "空相册", "小时候的照片","我的相册", "抓住的小老鼠",
		"公寓钥匙", "便签条", "电手的纸条", "金属斧身", "木质斧柄", "一柄手斧",
		"FGPS", "红牛饮料", "转基因药水", "注射用针管", "基因药水针剂", "白大褂",
		"上半截鱼竿", "下半截鱼竿", "完整的鱼竿", "CNCC药水","光电枪"
		};

	//游戏物品的简短的说明，每条说明都是紧接的主角心理活动的形式
	static public String[] itemDescriptions = {		
		"我老掉牙的诺基亚手机早该换换了",
		"能够打开储藏室的门",
		"可以装相片的空册子(需组合)",
		"我小时候的照片(需组合)",
		"装好照片的相册",
		"家里抓到了老鼠,应该是仓鼠之类的,还好不是很脏",
		"钥匙扣上写着\"亚美大厦--1902\"室",
		"一张撕下的便签条,上面写着:811025",
		"上面写着:\"88319670\"",
		"其实应该叫\"斧头\"才对,就是斧的头嘛(需组合)",
		"打磨的还算光滑的木质手柄(需组合)",
		"一柄锋利的手斧,可以轻易的砍烂栅栏之类的东西",
         "(未来全球定位系统设备),需要连接电视使用",
		 "维生素功能饮料,很好很强大...",
		 "可以破坏基因人的药水(需组合)",
		 "医院用的空注射器(需组合)",
		 "装好基因药水的注射器",
		 "医院里医生所穿的白大褂,谁穿上都像医生",
		 "一支鱼竿的上半部分(需组合)",
		 "一支鱼竿的下半部分(需组合)",
		 "由两部分组合起来的鱼竿,适合传统钓法",
		 "Center Nerve Cell Control 药水,传说中可以使人麻痹并且讲实话的药水",
		 "来自未来的一种单兵肩扛式光电武器,可以用发射的光束破坏复制人的基因结构"	 
		};
	
	//静态数据：任务物品合成列表：每个合成列表占5个数据，第3个为可与之组合的物品编号,第4个为组合后生成的物品编号
	static public byte[][] itemCombinations = {
		  {1,-1,-1,-1,-1},//我的手机
		  {1,1,-1,-1,-1},//储藏室的钥匙
		  {1,1,3,4,-1},//相册
		  {1,1,2,4,-1},//小时候的照片
		  {1,1,-1,-1,-1},//装满照片的相册
		  {1,1,-1,-1,-1},//老鼠
		  {1,1,-1,-1,-1},//公寓钥匙
		  {1,-1,-1,-1,-1},//便签纸条
		  {1,1,-1,-1,-1},//电手的纸条
		  {1,-1,10,11,-1},
		  {1,-1,9,11,-1},
		  {1,-1,-1,-1,-1},
		  {1,-1,-1,-1,-1},
		  {1,1,-1,-1,-1},
		  {1,-1,15,16,-1},
		  {1,-1,14,16,-1},
		  {1,-1,-1,-1,-1},
		  {1,1,-1,-1,-1},
		  {1,-1,19,20,-1},
		  {1,-1,18,20,-1},
		  {1,1,-1,-1,-1},
		  {1,1,-1,-1,-1},
		  {1,1,-1,-1,-1}
		};

	//静态数据：游戏中的对话===========================================================
	//游戏中所有的对话内容
	public static String[] messages = {
		"，在忙吗？上周你都快忙死了，我们都没时间见面。今天呢？我们一会出去玩吧？好不好？等你短信！",
		"嘿嘿！你还知道想我啊！一样啦！我也很想你啊！那好，那就",
		" 我们在EEC餐厅见面吧！",
		"，你到了吗？我马上到。给我买杯\"雪顶咖啡\"。等我一下,嘿嘿！",
		"！家里出事了！快回来啊！快！！",
		"，对不起。是我太着急了，和你吵架了，对不起，原谅我好不好？",
		"嘿嘿！就知道还是你最好了！！那好，",
		"，我们在公园见，这次我一定先到！等你！",
		"我已经知道是自己不对了！",
		"！你别在这样了！好吗？原谅我吧！好吗？",
		"呵呵，尊敬的",
		"大人，别人叫我先知,正如我所料，您还是找到我了。很荣幸能给您帮助。我们面谈吧。15分钟后，公园后的废楼。",
		"亲爱的,你是好样的,我发现了他们的时间机器就在我公寓东面的后山的秘密基地里,你到那里等我,我们一起毁了它,大门可能是锁着的,记住无论如何千万不要自己一个人想办法进去",
		" 我被关在山洞里面了,里面到处都有士兵,我悄悄的用手机给你发的信息,你没有受伤吧?千万别受伤啊!",
		"谢天谢地了,那好,现在告诉你吧,在我公寓的床底下有支刚从未来传送过来的秘密武器,还处在试验阶段,有些危险所以早前没有告诉你,去拿上它,来消灭他们!"};

	//每个事件（共20个）中包含的状态标志，每个事件3个标志，第一个为当前状态
	static public byte[][] stateFlags = {{1,1,-1},{1,1,-1},{1,1,1},{1,1,1},{1,1,-1},{1,1,1},{1,1,-1},
		{1,1,1},{1,2,1},{1,1,-1},{1,1,1},{1,1,-1},{1,10,1},{1,1,1},{1,1,1},{1,1,1},{1,1,1},
		{1,1,1},{1,1,-1},{1,1,1}
		};


	//每个事件在限制发生的时间
	public static int[][] taskTimes = new int[4][2];
	
	//游戏中的提示
	public static String[] hintTexts ={
	/*0*/ "带上小时候的照片,和"," 在EEC见面","要买\"雪顶咖啡\".","把相册递给",
	/*4*/ "立即赶回家","帮妈妈抓老鼠","约我在公园见面","在这里等",
	/*8*/ ",约好见面了的","回家用电脑查询亚美大厦的位置",
	/*10*/ "去亚美大厦(星咖啡东,科技区2号蓝色楼身,楼下有商店)找","公寓里,寻找线索",
	/*12*/ "在星咖啡找到那个叫\"电手\"的,并设法得到线索,暗号是\"流到一颗坚石\"",
	/*13*/ "电手给的纸条上面有号码,要发送暗号\"流到一颗坚石\"给他."," 在公园后的废墟楼里和\"先知\"见面",
	/*15*/  "使用FGPS找出"," 的下落","迅速买水......","以后去卧室找",
	/*19*/ "去医院搞到注射器","去公园搞定基因特工",
	/*21*/ "在医院门前的空地找到并且解决掉第2个目标","回家找到并且解决掉第3个目标","在商店找到并且解决掉第4个目标","去商店买斧头","去 科技区 公寓楼 东侧 的后山等 ",
	/*26*/ " 一起执行最后的破坏任务", "去亚美大厦"," 的公寓里拿到秘密武器","打开杀戒,去救 "};

	/**
	 * Starts empty. A setHint call with an index outside 0–24 matches no case and keeps whatever
	 * hint was set before.
	 */
	public static String currentHint="";
	
	//游戏中的菜单===========================================================

	public static String[] menuOptions =
	{
		"开启部分", "开启全部（推荐)", "确定", "返回", "请选择:", "[由kt激活分享]",
		"[由kt激活分享]", "激活结果已保存!", "激活失败!", "请检查激活错误", "正在激活,请稍候..."
	};
	
	//剧情文字段落
	public static String[] storySegments =
	{
			"终于要见到",
			"了,你和",
			"之后还有更多的$D20000甜蜜$BACA33激情\\的故事等着你来体验！开启游戏后续$0000ff部分关卡\\内容,开启游戏$0000ff全部内容\\仅需一次,任何功能将不再激活!",
			"你的",
			"现在已经休息好了,想现在进去揭漏惊天大秘密吗？而且还会有更多充满$BACA33刺激\\的事情等着你!开启游戏后续全部内容,任何功能将不再激活!"
	};

	/**
	 * Stays null until setStory runs. It is rebuilt from storyText on every such call.
	 */
	public static char[] storyChars ;
	public static String storyText;
	
	/**
	 * Hint indices do not map one-to-one onto hintTexts, because some cases join two fragments
	 * around the partner name. For example, after setTaskTime(0, {9, 5}), case 0 yields
	 * hintTexts[0] + partner + "09点" + "05分" + " 在EEC见面".
	 */
	public static void setHint(int hintIndex) {

	    switch (hintIndex) {
	        case 0: 
	            currentHint =  hintTexts[0] + GeneCipherMidlet.partnerName + timeText[0] + timeText[1] + hintTexts[1];
	            break;
	        case 1:  
	            currentHint =  hintTexts[2];
	            break;
	        case 2:  
	            currentHint =  hintTexts[3] + GeneCipherMidlet.partnerName;
	            break;
	        case 3:  
	            currentHint =  hintTexts[4];
	            break;
	        case 4:  
	            currentHint =  hintTexts[5];
	            break;
	        case 5:  
	            currentHint =  GeneCipherMidlet.partnerName + timeText[0]  + timeText[1]  + hintTexts[6];
	            break;
	        case 6: 
	            currentHint =  hintTexts[7] + GeneCipherMidlet.partnerName + hintTexts[8];
	            break;
	        case 7:  
	            currentHint =  hintTexts[9];
	            break;
	        case 8:  
	            currentHint =  hintTexts[10] + GeneCipherMidlet.partnerName;
	            break;
	        case 9:  
	            currentHint =  GeneCipherMidlet.partnerName + hintTexts[11];
	            break;
	        case 10: 
	            currentHint =  hintTexts[12];
	            break;
	        case 11:  
	            currentHint =  hintTexts[13];
	            break;
 	        case 12: 
	            // This case embeds only the task time, with no name, ahead of the meeting text.
	            currentHint =  timeText[0]+ timeText[1]  + hintTexts[14];
	            break;
 	        case 13: 
	            currentHint =  hintTexts[15] + GeneCipherMidlet.partnerName + hintTexts[16];
	            break;
 	        case 14: 
	            currentHint =  hintTexts[17];
	            break;
 	        case 15: 
	            currentHint =  timeText[0]+ timeText[1]  + hintTexts[18]+ GeneCipherMidlet.partnerName;
	            break; 	                                    
 	        case 16: 
	            currentHint =  hintTexts[19];
	            break; 
 	        case 17: 
	            currentHint =  hintTexts[20];
	            break;
 	        case 18: 
	            currentHint =  hintTexts[21];
	            break; 
 	        case 19: 
	            currentHint =  hintTexts[22];
	            break; 
  	        case 20: 
	            currentHint =  hintTexts[23];
	            break;
  	        case 21: 
	            currentHint =  hintTexts[24];
	            break;
  	        case 22: 
	            currentHint =  hintTexts[25] + GeneCipherMidlet.partnerName  + hintTexts[26];
	            break;
   	        case 23: 
	            currentHint =  hintTexts[27] + GeneCipherMidlet.partnerName  + hintTexts[28];
	            break;
   	        case 24: 
	            currentHint =  hintTexts[29] + GeneCipherMidlet.partnerName;
	            break;
	        default:break;
	    } 
	}
	
	/**
	 * Returns the live table rather than a copy, so a caller that writes into it changes the
	 * shared task times.
	 */
	static public int[][] getTaskTimes() { 
		return taskTimes;
	}
	
	/**
	 * The index must be 0–3 because taskTimes has four rows, and times needs at least two entries:
	 * hour first, minute second. Only the row at index feeds timeText, so the most recent call
	 * decides the time shown in later hints and messages.
	 */
	static public void setTaskTime(int index,int[] times) {
		System.out.println("   当前任务索引为:"+index);
		// Stores the caller's array reference itself. Later edits to that array show up in
		// taskTimes but not in timeText, which is formatted once below.
		taskTimes[index] = times;
		
		// Pads single digits to two places and appends the unit. For example, {9, 30} gives "09点"
		// and "30分", while {14, 5} gives "14点" and "05分".
		if (taskTimes[index][0] < 10)
		 	timeText[0] = "0"  + taskTimes[index][0]  + "点";
		else timeText[0] = taskTimes[index][0]  + "点";
		
		if (taskTimes[index][1] < 10) 
			timeText[1] = "0"  + taskTimes[index][1]  + "分";
		else timeText[1] = taskTimes[index][1]  + "分";
	}

	/**
	 * Only the listed indices get text built at call time, from the player name, the task time or
	 * a messages entry. Every other event keeps its fixed text in eventTexts. eventTexts is
	 * declared below this method, but static initializers all run at class load, so it is filled
	 * before any call. eventIndex must be 0–19 to fit stateFlags.
	 */
	public static void setEventText(int eventIndex) {
		switch (eventIndex) {
			case 0: eventTexts[0] = GeneCipherMidlet.playerName+GameStrings.messages[0];break;
			// Uses the time formatted by the latest setTaskTime call, so the meeting time must be
			// set before this event fires.
			case 2: eventTexts[2] = GameStrings.messages[1] + timeText[0] + timeText[1] + GameStrings.messages[2];break;
			case 5: eventTexts[5] = GeneCipherMidlet.playerName+GameStrings.messages[3];break;
			case 8: eventTexts[8] = GeneCipherMidlet.playerName+GameStrings.messages[4];break;
			case 9: eventTexts[9] = GeneCipherMidlet.playerName+GameStrings.messages[5];break;
			case 10: eventTexts[10] = GameStrings.messages[6]+ timeText[0] + timeText[1] + GameStrings.messages[7];break;
			case 11: eventTexts[11] = GameStrings.messages[8]+GeneCipherMidlet.playerName +GameStrings.messages[9];break;
			case 12: eventTexts[12] = GameStrings.messages[10]+GeneCipherMidlet.playerName +GameStrings.messages[11];break;
			case 17: eventTexts[17] = GameStrings.messages[12];break;
			case 18: eventTexts[18] = GeneCipherMidlet.playerName+GameStrings.messages[13];break;
			case 19: eventTexts[19] = GameStrings.messages[14];break;
		}
		// Runs for every index, including events with fixed text, so firing any event clears the
		// first flag of its row.
		stateFlags[eventIndex][0] = 0;//设置当前事件的当前状态为无效的		
	}

	//游戏事件列表，每格表示一个重要事件
	//每个事件表项是一个重要事件的主要内容，一些事件的附加内容将在事件发生时划入
	public static String[] eventTexts =
	{
		/*0*/  "",
		/*1*/  "你在说什么啊？我不明白你的意思。我很想你，你出来我们见一面吧！好不好？等你短信！" ,
		/*2*/	"",
		/*3*/	"哦，对了，别忘了你答应过给我看你小时候的相册！记得带上哦！还有不要晚了哦 :-）",
		/*4*/	"我一直在等你，你却迟到了……我已经离开EEC餐厅了，你是不是就不想见我啊？",
		/*5*/	"",
		/*6*/   "你为什么要这样说！我在问你一遍！你到底是不是不想见我？回答我！",
		/*7*/   "那好吧！原谅你了！但是作为惩罚，你必须给我买杯\"雪顶咖啡\"。然后等着我，嘿嘿！",
		/*8*/   "",
		/*9*/   "",
		/*10*/  "",
		/*11*/  "",
		/*12*/  "",
		/*13*/  "搞到注射器了吧!第一个基因特工的位置我已经确定了,就在公园里,他的能量场不强,所以不要被外表给迷惑,给他注射药水!搞定之后我会再联系你的!",
		/*14*/  "你成功了！下一个目标在医院门前，你偷衣服的地方，她是基因改造技术的专家。",
		/*15*/  "你太棒了！下一个目标好像已经去了你的家里,这个近，快回家！",
		/*16*/  "做的好！我知道你是最棒的！别难过了，现在去搞定最后一个目标。他的位置在我家楼下的商店里。",
		/*17*/  "",
		/*18*/  "",
		/*19*/  ""
	};


	/**
	 * Only 0 and 1 build new text. Any other value reuses the previous storyText, and if none was
	 * ever built, the toCharArray call below throws NullPointerException.
	 */
	static public void setStory(int activeIndex) {
		//激活结果
		switch(activeIndex){
		case 0:
			// The partner name appears twice here, once after each of the first two segments.
			storyText = storySegments[0] + GeneCipherMidlet.partnerName+ storySegments[1] +GeneCipherMidlet.partnerName+ storySegments[2];
			break;
		case 1:
			storyText = storySegments[3] + GeneCipherMidlet.partnerName+ storySegments[4];
			break;
		}
		// The char array is rebuilt here, so it always matches the storyText just chosen.
		storyChars = storyText.toCharArray();
	}

	/**
	 * Stays null until setTip is called with 1, 2 or 3.
	 */
	public static char[] tipChars;
	/**
	 * Only indices 1–3 set tip text. Index 0 or any other value leaves tipChars as it was. Unlike
	 * setStory, no separate string is kept, only the char array.
	 */
	static public void setTip(int activeIndex) {
		//激活结果
		switch(activeIndex){
		case 1:
			tipChars = "点击“确定”，可开启游戏$D20000全部内容\\任何功能将不再激活!,。".toCharArray();
			System.out.println("  index 1");
			break;
		case 2:
			tipChars = "点击“确定”，可开启游戏$D20000上半部分内容\\。".toCharArray();
			System.out.println("  index 2");
			break;
		case 3:
			tipChars = "点击“确定”，可开启游戏$D20000后续所有内容\\任何功能将不再激活!。".toCharArray();
			System.out.println("  index 3");
			break;
		}
	}
	
	/**
	 * Returns the shared array itself, so a caller that edits it changes the stored story text
	 * until the next setStory call.
	 */
	public static char[] getStoryChars() {
		return storyChars;
	}

	/**
	 * Returns null if setTip has not yet been called with 1, 2 or 3.
	 */
	public static char[] getTipChars() {
		return tipChars;
	}
}

package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

/**
 * Text tables. The name answer group copies GeneCipherMidlet.partnerName when this class is
 * initialized, so later changes to that field are not seen here. Some answers, such as 好的 and 我爱你,
 * appear in more than one group. The tips say letter input is case-sensitive, which is why OK, ok
 * and Ok are listed separately.
 */
public final class GameTexts {
    /** 快速回复分组 */
    public static String[][] replyGroups = {
        {"好", "好吧", "好啊", "好的", "那好吧", "好好好", "OK", "ok", "Ok"},
        {"不", "不是", "不啊", "不是啊", "没有"},
        {"雪顶咖啡", "雪顶", "咖啡"},
        {"想", "想啊", "恩", "想呀", "想呢", "我想你"},
        {"李明", "是李明", "是李明呀", "就是李明", "李明呀"},
        {"千里共婵娟", "是千里共婵娟"},
        {"我爱你", "我爱你啊", "我爱你呀"},
        {"亚美大厦"},
        {GeneCipherMidlet.partnerName, "我找" + GeneCipherMidlet.partnerName},
        {"811025"},
        {"流到一颗坚石"},
        {"愿意", "我愿意", "非常愿意", "很愿意", "好的", "好", "好吧"},
        {"1622050"},
        {"我爱你", "爱", "很爱你", "很爱", "爱你", "非常爱"},
        {"没事", "没受伤", "不要紧", "没有", "没事了", "还好", "不碍的", "没死", "没"},
    };

    /** 路人拒绝搭话的回复 */
    public static String[] rejectLines = {
        "~~我不认识你啊~~",
        "你干吗？我从来不和陌生人说话！",
        "我不是本地人，不要和我说话！",
        "别理我！烦着呢！",
        "想和我搭讪吗？呵呵！别做梦了！",
        "我这里有盗版碟~~要嘛？",
        "你好，我很忙，没时间聊天~~",
        "去去……我一秒钟几十万上下，那有时间理你这种人!",
        "啊？我认识你吗？你是骗子吧……",
        "我忙着赶路呢……对不起，我没时间！",
        "伙计手机卖不卖?",
        "要电话卡不?移动,联通,小灵通......还有手机中的战斗机!",
        "朋友要碟片不?......",
        "Sorry,Guy~!I have a mate already~!",
    };

    /** 游戏操作提示 */
    public static String[] tipLines = {
        "方向键控制人物移动",                                         // 0
        "5或中心键拾起或开门",                                        // 1
        "右软键使用\"手机\"",                                          // 2
        "在\"手机\"里使用道具",                                        // 3
        "在\"手机\"里查看当前任务",                                    // 4
        "某些道具会自动使用",                                          // 5
        "某些道具需要组合",                                            // 6
        "手机闪烁表示有新短信",                                        // 7
        "手机闪烁表示有新来电",                                        // 8
        "\"回复\"字样的短信可以回复",                                   // 9
        "靠近NPC后按5键对话",                                          // 10
        "当退出时游戏自动保存",                                        // 11
        "在系统菜单里开关音效",                                        // 12
        "左软键呼出系统菜单",                                          // 13
        "室外地图可能读取较慢",                                        // 14
        "某些事件需要用户输入",                                        // 15
        "用户输入字母区分大小写",                                      // 16
        "特定剧情下需要换装",                                          // 17
        "\"手机\"里同样可以发送短信",                                   // 18
    };
}

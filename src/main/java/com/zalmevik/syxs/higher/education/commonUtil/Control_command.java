package com.zalmevik.syxs.higher.education.commonUtil;

/**
 * 描述：ppt控制常量<br/>
 */
public interface Control_command {
    /**
     * Codes are not contiguous: 16, 18 and 20 are unused. nineteen is declared before seventeen,
     * which does not affect the values.
     */
    public static final int one = 1;//最小化命令
    public static final int two = 2;//暂停
    public static final int three = 3;//继续
    public static final int four = 4;//上一页
    public static final int five = 5;//下一页
    public static final int six = 6;//弹出文件上传结果
    public static final int seven = 7;//初始化指针位置图标
    public static final int eight = 8;//播放
    public static final int nine = 9;//跳转页面
    public static final int ten =10;//退出PPT
    public static final int eleven =11;//退出客户主端软件
    public static final int twelve =12;//设置字体大小颜色
    public static final int thirteen =13;//设置背景图片
    public static final int fourteen =14;//展现图片
    public static final int fifteen =15;//展现标注
    public static final int nineteen = 19;//无ppt、解析ppt状态
    public static final int seventeen = 17;//上传文件失败
    public static final int twentyone = 21;//上传指令集合
    public static final int twentytwo = 22;//显示指定页
    
}

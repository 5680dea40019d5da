/*
 * Holds app-wide constants: a debug level, a timeout of 5 * 60 * 1000 = 300000 ms (five minutes),
 * and numeric pay-type codes.
 */
package com.dalsanor.at.conf;

/*
 * 常量值定义，协议交互数据常量
 */

public class Constants {

	/**
	 * 调试日志输出控制
	 */
	public static final int DEBUGLEVEL = 7;
    /**
     * 通信协议和意图识别超时时长
     * */
    public static final long PROTOCOLTIMEOUT = 5 * 60 * 1000;
    
    /**
	 * 支付方式
	 */
  	public static final class PAY {
		public static final int PAYTYPE_ZHIFUBAO = 0;
		public static final int PAYTYPE_WEIXIN = 1;
  	}

    public final static class REQ {

    }

    public final static class RES {

    }

    public final static class URLS {

    }

}

package com.pax.api.network;

import com.pax.api.BaseException;

public class PaxPhoneException extends BaseException {
	private static final long serialVersionUID = 1L;
	
	/** service not available */
	public static final byte SERVICE_NOT_AVAILABLE = 0x01;
	
	/**
	 * Defaults to 100. The String constructor sets 100 for a no-support message, else 1
	 * ("Service not available").
	 */
	public byte exceptionCode = 100;
	
	/**
	 * Constructor.
	 * 
	 * @param exceptionCode Exception code
	 */
	public PaxPhoneException(byte exceptionCode) {
		super(searchMessage(exceptionCode));
		this.exceptionCode = exceptionCode;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param msg Exception message
	 */
	public PaxPhoneException(String msg) {
		super(searchMessageStr(msg));
		exceptionCode = isNoSupportMessage(msg) ? 100 : SERVICE_NOT_AVAILABLE;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param msg Exception message
	 * @param exceptionCode Exception code
	 */
	public PaxPhoneException(String msg, int exceptionCode) {
		super(msg + ", execptionCode: " + exceptionCode);
		// The code is narrowed to a byte, so values outside -128..127 wrap, e.g. 300 becomes 44.
		this.exceptionCode = (byte) exceptionCode;
	}
	
	private static String searchMessageStr(String msg) {
		// The text is replaced by a fixed message, so the original remote message is not kept.
		return searchMessage(isNoSupportMessage(msg) ? (byte) 100 : SERVICE_NOT_AVAILABLE);
	}

	/**
	 * Unlisted codes get an empty message.
	 */
	private static String searchMessage(byte code) {
		String message = "";
		
		switch (code) {
		case SERVICE_NOT_AVAILABLE:
			message = "Service not available";
			break;

		case 98: 
			message = "Parameter invalid";
			break;

		case 100: 
			message = "Not Support for this device";
			break;
		}
		
		return message;
	}

}

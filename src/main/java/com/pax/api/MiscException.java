/*
 * Exception carrying a byte code together with a readable message derived from it. Positive
 * constants cover service, install, timeout, read and file errors, and negative ones cover update
 * and install results. The byte constructor looks the text up through searchMessage; the string
 * constructor treats a numeric message as a code and otherwise falls back to code 100 for its
 * field; the third constructor keeps the caller's text and appends the code. Codes with no entry
 * in the switch are shown as their decimal value.
 */
package com.pax.api;

public class MiscException extends BaseException
{
	private static final long serialVersionUID = 1L;
	
	public static final byte SERVICE_NOT_AVAILABLE      = 1;
	public static final byte INSTALL_FAIL               = 2;
	public static final byte TIMEOUT_ERR                = 3;
	public static final byte READ_DATA_FAIL             = 4;
	public static final byte NO_USBSECURITY_PERMISSION  = 5;
	public static final byte FILE_CREATE_ERROR          = 6;
	public static final byte FILE_WRTITE_ERROR          = 7;
	
	//return code describe
	public static final byte UPDATE_PACKAGE_ERR         = -1;
	public static final byte UPDATE_UNZIP_ERR           = -2;
	public static final byte UPDATE_VERIFY_ERR          = -3;
	public static final byte UPDATE_RPC_OPEN_ERR        = -4;
	public static final byte UPDATE_WRITE_SP_IMG_ERR    = -5;
	public static final byte UPDATE_WRITE_PUK_ERR       = -6;
	public static final byte UPDATE_CUSTOMER_ERR        = -7;
	public static final byte UPDATE_MODEM_ERR           = -8;
	public static final byte UPDATE_OTA_VERSION_ERR     = -10;
	public static final byte GET_SUBID_ERROR            = -11;
	public static final byte UPDATE_PERMISSION_ERROR    = -99;
	public static final byte UPDATE_UNKNOWN_ERR         = -101;
	
	public static final byte PKG_OR_CLASS_NAME_ERROR   = -50;
	public static final byte NOT_INSTALL_OR_SET_SCREENSAVER = -51;
	
	public static final byte INSTALL_FAILED_VERIFICATION_FAILURE = -22;
	public static final byte INSTALL_FAILED_VERSION_DOWNGRADE = -25;
	public static final byte FILE_NOT_READ_EXIST		= -21;
	
	/**
	 * Stays 100 when the string constructor gets a message that does not parse as an integer.
	 */
	public byte exceptionCode = 100;
	
	public MiscException(byte exceptionCode)
	{
		super(searchMessage(exceptionCode));
		this.exceptionCode = exceptionCode;
	}
	
	/**
	 * Example: "-3" sets the code to -3 with the text "Update verify error", while a non-numeric
	 * message keeps code 100.
	 */
	public MiscException(String message)
	{
		super(searchMessageStr(message));
		if (isNoSupportMessage(message))
			exceptionCode = 100;
		
		try {
			// The cast keeps only the low eight bits, so "300" becomes 44 and "-101" stays -101.
			exceptionCode = (byte) Integer.parseInt(message);
		} catch (NumberFormatException e) {
			// message is not a numeric code
		}
	}
	
	/**
	 * No lookup is done here; the text is the message plus ", execptionCode: " and the number, and
	 * the stored code is the int cast to a byte.
	 */
	public MiscException(String message, int exceptionCode)
	{
		super(message+", execptionCode: "+exceptionCode);
		this.exceptionCode = (byte) exceptionCode;
	}
	
	/**
	 * Returns the decimal string of the code when no case matches, e.g. 42 gives "42"; 98 and 100
	 * are matched as plain literals with no named constant.
	 */
	private static String searchMessage(byte exceptionCode)
	{
		String result = exceptionCode+"";
		switch(exceptionCode){
			case SERVICE_NOT_AVAILABLE:
				result = "Service not available";
				break;
			case INSTALL_FAIL:
				result = "Install failed";
				break;
			case TIMEOUT_ERR:
				result = "Timeout error";
				break;
			case READ_DATA_FAIL:
				result = "Read data error";
				break;
			case UPDATE_UNKNOWN_ERR:
				result = "Update unknown error";
				break;
			case 98:
				result = "Parameter invalid";
				break;
			case 100:
				result = "Not Support for this device";
				break;
			case NO_USBSECURITY_PERMISSION:
				result = "No usb security permission error";
				break;
			case FILE_CREATE_ERROR:
				result = "We can't create the file, either without permission or out of space";
				break;
			case FILE_WRTITE_ERROR:
				result = "File Can't be Write";
				break;
			case UPDATE_PACKAGE_ERR:
				result = "Update package error";
				break;
			case UPDATE_UNZIP_ERR:
				result = "Unzip error";
				break;
			case UPDATE_VERIFY_ERR:
				result = "Update verify error";
				break;
			case UPDATE_RPC_OPEN_ERR:
				result = "Rpc open error";
				break;
			case UPDATE_WRITE_SP_IMG_ERR:
				result = "Write SP image error";
				break;
			case UPDATE_WRITE_PUK_ERR:
				result = "Write PUK error";
				break;
			case UPDATE_CUSTOMER_ERR:
				result = "If the mode is 0, it means update customer error. If the mode is 1, a previously installed package of the same name has a different signature than the new package (and the old package's data was not removed)";
				break;
			case UPDATE_MODEM_ERR:
				result = "Update modem error";
				break;
			case UPDATE_OTA_VERSION_ERR:
				result = "OTA package version information error";
				break;
			case GET_SUBID_ERROR:
				result = "Get subId error";
				break;
			case UPDATE_PERMISSION_ERROR:
				result = "Not Permission for update";
				break;
			case PKG_OR_CLASS_NAME_ERROR:
				result = "Package name or class name error";
				break;
			case NOT_INSTALL_OR_SET_SCREENSAVER:
				result = "No screensaver application installed or set";
				break;
			case INSTALL_FAILED_VERIFICATION_FAILURE:
				result = "New package couldn't be installed because the verification did not succeed";
				break;
			case INSTALL_FAILED_VERSION_DOWNGRADE:
				result = "New package has an older version code than the currently installed package";
				break;
			case FILE_NOT_READ_EXIST:
				result = "File is not readable or does not exist";
				break;
		}
		
		return result;
	}
	
	/**
	 * Starts from 100 when isNoSupportMessage(message) holds and from SERVICE_NOT_AVAILABLE
	 * otherwise, then lets a numeric message override that; "-25" therefore yields the
	 * version-downgrade text.
	 */
	private static String searchMessageStr(String message)
	{
		byte exceptionCode;
		if (isNoSupportMessage(message))
			exceptionCode = 100;
		else
			exceptionCode = SERVICE_NOT_AVAILABLE;
		
		try {
			exceptionCode = (byte) Integer.parseInt(message);
		} catch (NumberFormatException e) {
			// message is not a numeric code
		}
		
		return searchMessage(exceptionCode);
	}
}

package com.pax.api;

/**
 * Exception for PED calls. exceptionCode holds the PED or TRSYS return code, or one of the local
 * codes 98 to 102, and some failures also carry partial output.
 */
public class PedException extends BaseException {
	private static final long serialVersionUID = 1L;
	/**
	 * PED codes count down from -300, so PED_RET_ERR_NO_KEY is -301 and PED_RET_ERR_PARAM_INVALID
	 * is -350. Offsets 35 to 38, 40 to 42 and 44 to 50 must stay distinct, because searchMessage
	 * switches on these values and duplicate case labels do not compile.
	 */
	public static final int PED_RET_ERR_START				= -300;
	public static final int PED_RET_ERR_NO_KEY     			= PED_RET_ERR_START-1;
    public static final int PED_RET_ERR_KEYIDX_ERR 			= PED_RET_ERR_START-2;
    public static final int PED_RET_ERR_DERIVE_ERR 			= PED_RET_ERR_START-3;
    public static final int PED_RET_ERR_CHECK_KEY_FAIL 		= PED_RET_ERR_START-4;
    public static final int PED_RET_ERR_NO_PIN_INPUT 		= PED_RET_ERR_START-5;
    public static final int PED_RET_ERR_INPUT_CANCEL 		= PED_RET_ERR_START-6;
    public static final int PED_RET_ERR_WAIT_INTERVAL 		= PED_RET_ERR_START-7;
    public static final int PED_RET_ERR_CHECK_MODE_ERR 		= PED_RET_ERR_START-8;
    public static final int PED_RET_ERR_NO_RIGHT_USE 		= PED_RET_ERR_START-9;
    public static final int PED_RET_ERR_KEY_TYPE_ERR 		= PED_RET_ERR_START-10;  	
    public static final int PED_RET_ERR_EXPLEN_ERR 			= PED_RET_ERR_START-11;
    public static final int PED_RET_ERR_DSTKEY_IDX_ERR 		= PED_RET_ERR_START-12; 
    public static final int PED_RET_ERR_SRCKEY_IDX_ERR 		= PED_RET_ERR_START-13;
    public static final int PED_RET_ERR_KEY_LEN_ERR 		= PED_RET_ERR_START-14;
    public static final int PED_RET_ERR_INPUT_TIMEOUT 		= PED_RET_ERR_START-15;
    public static final int PED_RET_ERR_NO_ICC 				= PED_RET_ERR_START-16;	
    public static final int PED_RET_ERR_ICC_NO_INIT			= PED_RET_ERR_START-17;
    public static final int PED_RET_ERR_GROUP_IDX_ERR 		= PED_RET_ERR_START-18;
    public static final int PED_RET_ERR_PARAM_PTR_NULL 		= PED_RET_ERR_START-19;
    public static final int PED_RET_ERR_LOCKED 				= PED_RET_ERR_START-20;
    public static final int PED_RET_ERROR          		= PED_RET_ERR_START-21;
    public static final int PED_RET_ERR_NOMORE_BUF          = PED_RET_ERR_START-22;
    public static final int PED_RET_ERR_NEED_ADMIN          = PED_RET_ERR_START-23;
    public static final int PED_RET_ERR_DUKPT_OVERFLOW      = PED_RET_ERR_START-24;
    public static final int PED_RET_ERR_KCV_CHECK_FAIL      = PED_RET_ERR_START-25;
    public static final int PED_RET_ERR_SRCKEY_TYPE_ERR     = PED_RET_ERR_START-26;
    public static final int PED_RET_ERR_UNSPT_CMD           = PED_RET_ERR_START-27;
    public static final int PED_RET_ERR_COMM_ERR            = PED_RET_ERR_START-28;
    public static final int PED_RET_ERR_NO_UAPUK        = PED_RET_ERR_START-29;
    public static final int PED_RET_ERR_ADMIN_ERR       = PED_RET_ERR_START-30;
    public static final int PED_RET_ERR_DOWNLOAD_INACTIVE  = PED_RET_ERR_START-31;
    public static final int PED_RET_ERR_KCV_ODD_CHECK_FAIL  = PED_RET_ERR_START-32;		
    public static final int PED_RET_ERR_PED_DATA_RW_FAIL  = PED_RET_ERR_START-33;
    public static final int PED_RET_ERR_ICC_CMD_ERR = PED_RET_ERR_START-34;
    public static final int PED_RET_ERR_INPUT_CLEAR = PED_RET_ERR_START-39;
    public static final int PED_RET_ERR_NO_FREE_FLASH = PED_RET_ERR_START-43;
    public static final int PED_RET_ERR_PIN_BYPASS_BYFUNKEY = PED_RET_ERR_START-47;
    public static final int PED_RET_ERR_KCV_MODE_ERR = PED_RET_ERR_START-45;
    public static final int PED_RET_ERR_DUKPT_NO_KCV = PED_RET_ERR_START-46;
    public static final int PED_RET_ERR_MAC_ERR           = PED_RET_ERR_START-48;
    public static final int PED_RET_ERR_CRC_ERR           = PED_RET_ERR_START-49;
    public static final int PED_RET_ERR_PARAM_INVALID     = PED_RET_ERR_START-50;

 	/**
 	 * -344 fills the gap between -343 and -345 in the sequence above.
 	 */
 	public static final int PED_RET_ERR_DUKPT_NEED_INC_KSN = PED_RET_ERR_START-44;
 	/**
 	 * -500 marks the end of the PED range. The TRSYS codes from -401 to -412 lie inside it, so any
 	 * new PED offset from 101 to 112 would clash with them.
 	 */
 	public static final int PED_RET_ERR_END = -500;

    /*--- TRSYS RET CODE ---*/
    public static final int TRSYS_RET_PARAM_INVALID        = -401;   /*/< Invalid parameter                                         */
    public static final int TRSYS_RET_KEY_PRESENT          = -402;   /*/< Key already exsit                                         */
    public static final int TRSYS_RET_ERROR                = -403;   /*/< Other errors                                              */  
    public static final int TRSYS_RET_TAMPERED             = -404;   /*/< TRSYS is tampered.			                                 */  
    public static final int TRSYS_RET_NO_RSA_KEY           = -405;   /*/< No RSA transmission keys in the terminal.      		      */
    public static final int TRSYS_RET_NO_RSA_CERT          = -406;   /*/< No RSA transmission certification in the terminal.     		  */
    public static final int TRSYS_RET_RSA_PADDING_ERROR    = -407;   /*/< Filling error during RSA decryption                     	  */
    public static final int TRSYS_RET_VERIFY_KEY_FAIL      = -408;   /*/< the transmission key fails to be verified and decrypted.     */
    public static final int TRSYS_RET_CERT_FORMAT_ERR      = -409;   /*/< Error format of securitization authentication information       */
    public static final int TRSYS_RET_KCV_MODE_ERR         = -410;   /**< Kcv mode is not support                                     */
    public static final int TRSYS_RET_KCV_CHECK_FAIL       = -411;   /**< Cust input kcv compare result error                         */
    public static final int TRSYS_RET_BUF_TOO_SMALL        = -412;   /**< Output buffer is not large enough                           */

    /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * <p style="color:#f00;">
	 * When a Ped execption occurred, you can obtain the exception-code and message with a {@link <code>PedException</code>}object. { @link getPedException(String exceptionMsg) } is the inner method to get the PedException object ,you just get it from the exception caught in {@link <code>PedManager</code>} if you want. 
	 *</p>
     *</body> 
     *</html> 
     */
    
    /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * Notice:if you want to use the members <code>eOutput_GetPinDukpt、eOutput_AesDukptGetPin、eOutput_GetPinBlock、eOutput_ReGenPinBlock</code> of this class, you must call the relative method to save the method output which is set as <code>protected</code> scope.
     *</body> 
     *</html> 
     */
    public int exceptionCode = 99;	//exception code
    /**
     * These fields stay null unless the matching save method is called before the exception is
     * thrown.
     */
    public PedManager.PinDukptOutput	eOutput_GetPinDukpt = null;
    public PedManager.PinDukptAesOutput	eOutput_AesDukptGetPin = null;
    public byte[] 	eOutput_GetPinBlock = null;
    public byte[] 	eOutput_ReGenPinBlock = null;
    public byte[] 	eOutput_VerifyPlainPin = null;
    public byte[] 	eOutput_VerifyCipherPin = null;

    /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * Simple constructor, sets the error code as Exception code.
     *</body> 
     *</html> 
     * @param code set PED error code
     */
	public PedException(int code) {
		// The message is looked up from the code. A code with no entry gets its decimal text
		// instead, so 5 yields "5".
		super(searchMessage(code));
		exceptionCode = code;
	}
    public PedException(int code, String message) {
		super(message);
    	exceptionCode = code;
	}
	/**
	 * Leaves exceptionCode at its default of 99 unless the caller sets it.
	 */
	public PedException(String exceptiomsg) {
		super(exceptiomsg);
	}
	/**
	 * get PedException
	 * @param exceptionMsg expection message (exception code + message)
	 * @return PedException object
	 */
	static protected PedException getPedException (String exceptionMsg) {
		int ecode = searchMessage(exceptionMsg);
		// The message is looked up again from the code, not taken from exceptionMsg.
		String msg = searchMessage(ecode);
		PedException exception = new PedException(msg);
		exception.exceptionCode = ecode;

		return exception;
	}
	/**
	 * search message according to errcode
	 * @param errcode error code
	 * @return message
	 */
	static private String searchMessage(int errcode) {
		// Default text for codes with no case: the number itself, for example "-999".
		String message = "" + errcode;
		switch(errcode) {
		case PED_RET_ERR_START:		message = "Start value of error code"; break;
		case PED_RET_ERR_NO_KEY:		message = "Key does not exist."; break;
		case PED_RET_ERR_KEYIDX_ERR:	message = "Key index error, parameter index is not in the range."; break;
		case PED_RET_ERR_DERIVE_ERR:	message = "When key is written, the source key level is lower than the destination level."; break;
		case PED_RET_ERR_CHECK_KEY_FAIL:	message = "Key verification failed."; break;
		case PED_RET_ERR_NO_PIN_INPUT:   message = "No PIN input"; break;
		case PED_RET_ERR_INPUT_CANCEL:   message = "Cancel to enter PIN."; break;
		case PED_RET_ERR_WAIT_INTERVAL:  message = "Calling function interval is less than minimum interval time."; break;
		case PED_RET_ERR_CHECK_MODE_ERR: message = "KCV mode error, do not support."; break;
		case PED_RET_ERR_NO_RIGHT_USE: 	 message = "Not allowed to use the key. When key label is not correct or source key type is bigger than destination key type, PED will return this code."; break;
		case PED_RET_ERR_KEY_TYPE_ERR:	 message = "Key type error"; break;
		case PED_RET_ERR_EXPLEN_ERR: 	 message = "Expected PIN length string error"; break;
		case PED_RET_ERR_DSTKEY_IDX_ERR: message = "Destination key index error"; break;
		case PED_RET_ERR_SRCKEY_IDX_ERR: message = "Source key index error"; break;
		case PED_RET_ERR_KEY_LEN_ERR: 	 message = "Key length error"; break;
		case PED_RET_ERR_INPUT_TIMEOUT:  message = "PIN input timeout"; break;
		case PED_RET_ERR_NO_ICC: 		 message = "IC card does not exist"; break;
		case PED_RET_ERR_ICC_NO_INIT: 	 message = "IC card is not intilized"; break;
		case PED_RET_ERR_GROUP_IDX_ERR: 	 message = "DUKPT index error"; break;
		case PED_RET_ERR_PARAM_PTR_NULL:  message = "Pointer parameter error"; break;
		case PED_RET_ERR_LOCKED:		 message = "PED locked"; break;
		case PED_RET_ERROR: 	 		message = "PED general error"; break;
		case PED_RET_ERR_NOMORE_BUF:         message = "No free buffer"; break;
		case PED_RET_ERR_NEED_ADMIN:           message = "Not administration"; break;
		case PED_RET_ERR_DUKPT_OVERFLOW:         message = "DUKPT overflow"; break;
		case PED_RET_ERR_KCV_CHECK_FAIL:         message = "KCV check error"; break;
		case PED_RET_ERR_SRCKEY_TYPE_ERR:    message = "When key is written, the ID of source key does not match the type of source key."; break;
		case PED_RET_ERR_UNSPT_CMD:    message = "Command not support"; break;
		case PED_RET_ERR_COMM_ERR:    message = "Communication error"; break;
		case PED_RET_ERR_NO_UAPUK: message = "No user authentication public key"; break;
		case PED_RET_ERR_ADMIN_ERR: message = "Administration error"; break;
		case PED_RET_ERR_DOWNLOAD_INACTIVE: message = "PED download inactive"; break;
		case PED_RET_ERR_KCV_ODD_CHECK_FAIL: message = "KCV parity check fail"; break;
		case PED_RET_ERR_PED_DATA_RW_FAIL: message = "Read PED data fail"; break;
		case PED_RET_ERR_ICC_CMD_ERR: message = "ICC operation fail"; break;
		case PED_RET_ERR_INPUT_CLEAR:     message = "Pressing CLEAR to exit input"; break;
		case PED_RET_ERR_NO_FREE_FLASH: message = "PED No enough space"; break;
		case PED_RET_ERR_KCV_MODE_ERR:  message = "KCV MODE error"; break;
		case PED_RET_ERR_DUKPT_NO_KCV:   message = "NO KCV"; break;
		case PED_RET_ERR_PIN_BYPASS_BYFUNKEY: message = "press FN/ATM4 KEY for PIN input"; break;
		case PED_RET_ERR_DUKPT_NEED_INC_KSN: message = "DUKPT need inc ksn"; break;
		case PED_RET_ERR_MAC_ERR:          message = "verify MAC error";break;
		case PED_RET_ERR_CRC_ERR:		   message = "verify CRC error";break;
		case PED_RET_ERR_PARAM_INVALID:	   message = "Invalid param";break;
    	
    	case TRSYS_RET_PARAM_INVALID:			message = " TRSYS Invalid param";break;
    	case TRSYS_RET_KEY_PRESENT: 		    message = "TRSYS Key already exists";break;
    	case TRSYS_RET_ERROR: 					message="TRSYS common error";break;  		  
    	case TRSYS_RET_TAMPERED:				message="TRSYS Ped Tampered";break;
    	case TRSYS_RET_NO_RSA_KEY: 				message="TRSYS No rsa key";break;
    	case TRSYS_RET_NO_RSA_CERT:				message="TRSYS No rsa cert";break;
    	case TRSYS_RET_RSA_PADDING_ERROR: 		message="TRSYS Rsa padding error";break;
    	case TRSYS_RET_VERIFY_KEY_FAIL:         message="TRSYS Verify key fail";break;
		case TRSYS_RET_CERT_FORMAT_ERR:			message="TRSYS Cert format error";break;
		case TRSYS_RET_KCV_MODE_ERR:			message="TRSYS Kcv mode error";break;
		case TRSYS_RET_KCV_CHECK_FAIL:			message="TRSYS Kcv check Fail";break;
		case TRSYS_RET_BUF_TOO_SMALL:			message="TRSYS Buf too small";break;

		case PED_RET_ERR_END: message = "End value of error code"; break;
		// Codes 98 to 102 are positive and are produced on the Java side, for example 98 for a
		// null argument and 100 when the native library is missing.
		case 98: message = "parameter invalid"; break;
		case 99: message = "RPC I/O error"; break;
		case 100: message = "Not Support for this device"; break;
		case 101: message = "Not Permission for ped"; break;
		case 102: message = "Rpc busy"; break; 
		}
		return message;
	}

    /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * save the result of <code>pedGetDukptOutput say</code>.
     *</body> 
     *</html>
     * @param output  eOutput_GetPinDukpt
     * 
     */
	protected void savePinDukptOutput(com.pax.api.PedManager.PinDukptOutput output) {
		eOutput_GetPinDukpt = output;
	}
        
    /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * save the result of <code>pedAesDukptGetPin say</code>.
     *</body> 
     *</html>
     * @param output  eOutput_AesDukptGetPin
     * 
     */
	protected void saveOutput_pedAesDukptGetPin(com.pax.api.PedManager.PinDukptAesOutput  output) {
		eOutput_AesDukptGetPin  = output;
	}

    /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * save the result of <code>pedGetPinBlock say</code>.
     *</body> 
     *</html>
     * @param data  eOutput_GetPinBlock
     * 
     */
	protected void saveOutput_pedGetPinBlock(byte[] data) {
		// The data is copied, so a later change to the caller's buffer does not change the saved
		// output. A null argument throws NullPointerException here.
		eOutput_GetPinBlock = new byte[data.length];
		System.arraycopy(data, 0, eOutput_GetPinBlock, 0, data.length);
	}

	 /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * save the result of <code>pedReGenPinBlock say</code>.
     *</body> 
     *</html>
     * @param data  eOutput_ReGenPinBlock
     * 
     */
	protected void saveOutput_pedReGenPinBlock(byte[] data) {
		eOutput_ReGenPinBlock = new byte[data.length];
		System.arraycopy(data, 0, eOutput_ReGenPinBlock, 0, data.length);
	}	
 	 /**
     *<html> 
     *<head> 
     *</head> 
     *<body> 
     * save the result of <code>pedVerifyPlainPin say</code>.
     *</body> 
     *</html>
     * @param data  eOutput_VerifyPlainPin
     * 
     */
	protected void saveOutput_pedVerifyPlainPin(byte[] data) {
		eOutput_VerifyPlainPin = new byte[data.length];
		System.arraycopy(data, 0, eOutput_VerifyPlainPin, 0, data.length);
	}	
	protected void saveOutput_pedVerifyCipherPin(byte[] data) {
		eOutput_VerifyCipherPin = new byte[data.length];
		System.arraycopy(data, 0, eOutput_VerifyCipherPin, 0, data.length);
	}	
}

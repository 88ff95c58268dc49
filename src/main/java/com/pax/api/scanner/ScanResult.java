package com.pax.api.scanner;

/**
 * One barcode: its format name (e.g. "QR_CODE") and its text.
 */
public class ScanResult {
    /**
     * Both fields stay null until set; nothing checks them.
     */
    private String format;
    private String content;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

// Stand-in for zbar's ScanResult (cn.bertsir.zbar.Qr): the decoded text of a camera scan (none happen here).
package cn.bertsir.zbar.Qr;

public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Builds a PEM certificate signing request for an RSA key held in the PED. genCertReq first parses
 * a comma-separated subject DN into a map. It then reads the public key at one PED index into a
 * CERT_REQ_BODY and DER-encodes a serial integer, the subject and the key into the request body.
 * The body's SHA-256 hash is wrapped in a 256-byte PKCS#1-style block, which pedRsaRecover
 * processes with a second key index. That result, after a bit-string header, joins the body and a
 * fixed algorithm block under one outer SEQUENCE, which is Base64-encoded between BEGIN and END
 * lines. Every length field is computed by hand from parts already built, so parts are built inner
 * first.
 */
package pax.util;

import android.util.Base64;

import com.pax.api.PedException;
import com.pax.api.PedManager;
import com.pax.api.model.ST_RSA_KEY;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state, and each genCertReq call builds every part afresh, so one instance can be
 * reused.
 */
public class CertReqMaker {
    private void log(String msg){
        PaxUtil.log("CertReqMaker",msg);
    }
    /**
     * Takes its arguments in C memcpy order, destination first, and forwards them to
     * System.arraycopy, which takes the source first. Every copy in this class goes through it, so
     * keep this order when adding calls.
     */
    private void memcpy(byte[] dst, int dstOff, byte[] src, int srcOff, int len) {
        System.arraycopy(src, srcOff, dst, dstOff, len);
    }

    // 256-byte block: 00 01 FF..FF 00 <SHA-256 DigestInfo prefix> <hash>
    private byte[] BuildPKCS1Padding(byte[] hash) {
        // Expects a 32-byte hash. The prefix starts at 256 - 32 - 20 = 204, so bytes 2..203 keep
        // the 0xFF fill, 204..223 hold asn and 224..255 hold the hash. A longer hash makes the
        // final put run past the buffer.
        byte[] b = new byte[256];
        // asn[0] is left zero by the allocation and becomes the single 00 separator between the FF
        // run and the prefix at offset 204.
        byte[] asn = new byte[20];
        asn[1] = 0x30;
        asn[2] = 0x31;
        asn[3] = 0x30;
        asn[4] = 0x0D;
        asn[5] = 0x06;
        asn[6] = 0x09;
        asn[7] = 0x60;
        asn[8] = (byte) 0x86;
        asn[9] = 0x48;
        asn[10] = 0x01;
        asn[11] = 0x65;
        asn[12] = 0x03;
        asn[13] = 0x04;
        asn[14] = 0x02;
        asn[15] = 0x01;
        asn[16] = 0x05;
        asn[18] = 0x04;
        asn[19] = 0x20;
        // Filling first and then overwriting bytes 0 and 1 leaves exactly the FF run between them
        // and the prefix.
        Arrays.fill(b, (byte) 0xff);
        ByteBuffer buffer = ByteBuffer.wrap(b);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x01);
        buffer.position(256 - 32 - asn.length);
        buffer.put(asn);
        buffer.put(hash);
        return buffer.array();
    }

    /**
     * Returns the 32-byte digest, or null after printing the stack trace if no SHA-256 provider
     * exists.
     */
    private byte[] getSHA256Java(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits on commas, then on '='. A piece that does not split into exactly two parts, such as
     * O=a=b or an empty piece, is dropped. Keys and values are not trimmed, so C=CN, O=Acme stores
     * the key ' O' rather than 'O'. A repeated key keeps its last value.
     */
    private Map<String, String> parseDN(String dn) {
        Map<String, String> map = new HashMap<String, String>();
        String[] spl = dn.split(",");
        for (int i = 0; i < spl.length; i++) {
            String[] kv = spl[i].split("=");
            if (kv.length == 2) {
                map.put(kv[0], kv[1]);
            }
        }
        return map;
    }

    /**
     * Parts of the finished request in output order; header is filled by buildReq with the outer
     * tag and two length bytes.
     */
    private class CERT_REQ {
        byte[] header = new byte[4];
        byte[] body;
        byte[] signAlg;
        byte[] signData;
    }

    /**
     * Inputs to buildCertReqBody: fillCertReqBody fills it, and checkCertReq turns null strings
     * into empty ones.
     */
    class CERT_REQ_BODY {
        byte[] body_serial;
        String subject_cn;
        String subject_prov;
        String subject_city;
        String subject_org;
        String subject_org_un;
        String subject_common_name;
        String subject_email;
        byte[] public_key_mod;
        byte[] public_key_exp;
    }

    /**
     * Replaces each null subject string with an empty one, because buildIssuerOrSubject calls
     * length() on all seven and treats empty as absent.
     */
    private void checkCertReq(CERT_REQ_BODY reqBody) {
        reqBody.subject_cn = reqBody.subject_cn == null ? "" : reqBody.subject_cn;
        reqBody.subject_prov = reqBody.subject_prov == null ? "" : reqBody.subject_prov;
        reqBody.subject_city = reqBody.subject_city == null ? "" : reqBody.subject_city;
        reqBody.subject_org = reqBody.subject_org == null ? "" : reqBody.subject_org;
        reqBody.subject_org_un = reqBody.subject_org_un == null ? "" : reqBody.subject_org_un;
        reqBody.subject_common_name = reqBody.subject_common_name == null ? "" : reqBody.subject_common_name;
        reqBody.subject_email = reqBody.subject_email == null ? "" : reqBody.subject_email;
    }

    /**
     * Maps DN keys C, ST, L, O, OU, CN and E, in that order, onto the seven subject fields; a key
     * missing from the map leaves null until checkCertReq runs. body_serial is one zero byte. The
     * key read can throw PedException.
     */
    private CERT_REQ_BODY fillCertReqBody(byte pedPublicKeyIndex, Map<String, String> map) throws PedException {
        CERT_REQ_BODY reqBody = new CERT_REQ_BODY();
        reqBody.body_serial = new byte[1];
        reqBody.subject_cn = map.get("C");
        reqBody.subject_prov = map.get("ST");
        reqBody.subject_city = map.get("L");
        reqBody.subject_org = map.get("O");
        reqBody.subject_org_un = map.get("OU");
        reqBody.subject_common_name = map.get("CN");
        reqBody.subject_email = map.get("E");
        checkCertReq(reqBody);
        ST_RSA_KEY pubKey = PedManager.getInstance().pedReadRsaKey(pedPublicKeyIndex);
        // iModulusLen counts bits, so a 2048-bit key gives len 256.
        int len = pubKey.iModulusLen / 8;
        reqBody.public_key_mod = new byte[len];
        // Treats the modulus as right-aligned in the first 512 bytes of aucModulus: for len 256 it
        // copies bytes 256..511.
        memcpy(reqBody.public_key_mod, 0, pubKey.aucModulus, 512
                - reqBody.public_key_mod.length, reqBody.public_key_mod.length);
        reqBody.public_key_exp = new byte[3];
        // Keeps only the last three bytes of aucExponent, which buildPubKey writes as a three-byte
        // integer.
        memcpy(reqBody.public_key_exp, 0, pubKey.aucExponent, pubKey.aucExponent.length - 3, 3);
        log("public_key_mod:"+pubKey.aucModulus);
        log("public_key_mod:"+pubKey.iModulusLen);
        log("public_key_mod:"+pubKey.aucExponent);
        log("public_key_exp:"+pubKey.iExponentLen);
        return reqBody;
    }

    /**
     * Emits tag 0x02, a one-byte length and the serial bytes, then trims the 32-byte scratch to
     * serial.length + 2. The default one-byte serial gives 3 bytes: 02 01 00. A serial longer than
     * 30 bytes does not fit the scratch.
     */
    private byte[] buildBodyBase(byte[] serial) {
        byte[] bodyBase = new byte[32];
        ByteBuffer buffer = ByteBuffer.wrap(bodyBase);
        buffer.put((byte) 0x02);
        buffer.put((byte) serial.length);
        buffer.put(serial);
        byte[] result = new byte[serial.length + 2];
        memcpy(result, 0, bodyBase, 0, result.length);
        return result;
    }

    /**
     * Each build* helper emits SET { SEQUENCE { OID, string } } with one-byte lengths, counted in
     * bytes of the encoded value; the scratch buffer is sized from the value.
     */
    private byte[] buildCountry(String value) {
        // Example: for US, data is 2 bytes, the SET length is 2+2+5+2 = 11 and the SEQUENCE length
        // is 9. The returned array is result[1] + 2 = 13 bytes, and the rest of the scratch is
        // dropped.
        byte[] useKey = {0x06, 0x03, 0x55, 0x04, 0x06};//2.5.4.6
        byte[] data = value.getBytes();
        byte[] result = new byte[32 + data.length];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put((byte) 0x31);
        buffer.put((byte) ( 2 + 2 + useKey.length + data.length));

        buffer.put((byte) 0x30);
        buffer.put((byte) (2 + useKey.length + data.length));

        buffer.put(useKey);

        buffer.put((byte) 0x13);
        buffer.put((byte) data.length);
        buffer.put(data);

        byte[] ret = new byte[result[1] + 2];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    /**
     * Same layout as buildCountry, with this OID and tag 0x0C in place of 0x13; buildL, buildOrg,
     * buildCommonName and buildUnitName differ only in the last OID byte.
     */
    private byte[] buildST(String value) {
        byte[] useKey = {0x06, 0x03, 0x55, 0x04, 0x08};//2.5.4.8
        byte[] data = value.getBytes();
        byte[] result = new byte[32 + data.length];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put((byte) 0x31);
        buffer.put((byte) ( 2 + 2 + useKey.length + data.length));

        buffer.put((byte) 0x30);
        buffer.put((byte) (2 + useKey.length + data.length));

        buffer.put(useKey);

        buffer.put((byte) 0x0C);
        buffer.put((byte) data.length);
        buffer.put(data);

        byte[] ret = new byte[result[1] + 2];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    private byte[] buildL(String value) {
        byte[] useKey = {0x06, 0x03, 0x55, 0x04, 0x07};//2.5.4.7
        byte[] data = value.getBytes();
        byte[] result = new byte[32 + data.length];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put((byte) 0x31);
        buffer.put((byte) ( 2 + 2 + useKey.length + data.length));

        buffer.put((byte) 0x30);
        buffer.put((byte) (2 + useKey.length + data.length));

        buffer.put(useKey);

        buffer.put((byte) 0x0C);
        buffer.put((byte) data.length);
        buffer.put(data);

        byte[] ret = new byte[result[1] + 2];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    private byte[] buildOrg(String value) {
        byte[] useKey = {0x06, 0x03, 0x55, 0x04, 0x0A};//2.5.4.10
        byte[] data = value.getBytes();
        byte[] result = new byte[32 + data.length];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put((byte) 0x31);
        buffer.put((byte) ( 2 + 2 + useKey.length + data.length));

        buffer.put((byte) 0x30);
        buffer.put((byte) (2 + useKey.length + data.length));

        buffer.put(useKey);

        buffer.put((byte) 0x0C);
        buffer.put((byte) data.length);
        buffer.put(data);

        byte[] ret = new byte[result[1] + 2];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    private byte[] buildCommonName(String value) {
        byte[] useKey = {0x06, 0x03, 0x55, 0x04, 0x03};//2.5.4.3
        byte[] data = value.getBytes();
        byte[] result = new byte[32 + data.length];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put((byte) 0x31);
        buffer.put((byte) ( 2 + 2 + useKey.length + data.length));

        buffer.put((byte) 0x30);
        buffer.put((byte) (2 + useKey.length + data.length));

        buffer.put(useKey);

        buffer.put((byte) 0x0C);
        buffer.put((byte) data.length);
        buffer.put(data);

        byte[] ret = new byte[result[1] + 2];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    private byte[] buildUnitName(String value) {
        byte[] useKey = {0x06, 0x03, 0x55, 0x04, 0x0B};//2.5.4.11
        byte[] data = value.getBytes();
        byte[] result = new byte[32 + data.length];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put((byte) 0x31);
        buffer.put((byte) ( 2 + 2 + useKey.length + data.length));

        buffer.put((byte) 0x30);
        buffer.put((byte) (2 + useKey.length + data.length));

        buffer.put(useKey);

        buffer.put((byte) 0x0C);
        buffer.put((byte) data.length);
        buffer.put(data);

        byte[] ret = new byte[result[1] + 2];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    private byte[] buildEmail(String value) {
        byte[] useKey = {0x6, 0x9, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0xD, 0x1, 0x9, 0x1};//1.2.840.113549.1.9.1
        byte[] data = value.getBytes();
        byte[] result = new byte[64 + data.length];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put((byte) 0x31);
        buffer.put((byte) ( 2 + 2 + useKey.length + data.length));

        buffer.put((byte) 0x30);
        buffer.put((byte) (2 + useKey.length + data.length));

        buffer.put(useKey);
        buffer.put((byte) 0x16);
        buffer.put((byte) data.length);
        buffer.put(data);

        byte[] ret = new byte[result[1] + 2];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    /**
     * Encodes the subject as one SEQUENCE of SETs in the fixed order C, ST, L, O, OU, CN, E. An
     * empty value contributes a zero-length array, so that attribute is left out rather than
     * written empty. Example: C=US and CN=ab give 13 + 13 = 26 bytes, short form 30 1A, and 28
     * bytes returned.
     */
    private byte[] buildIssuerOrSubject(String country, String st, String l,
                                        String org, String ou, String commonName, String email) {

        byte[] result = new byte[512];
        byte[] datry = country.length() > 0 ? buildCountry(country) : country.getBytes();
        byte[] datst = st.length() > 0 ? buildST(st) : st.getBytes();
        byte[] datl = l.length() > 0 ? buildL(l) : l.getBytes();
        byte[] datorg = org.length() > 0 ? buildOrg(org) : org.getBytes();
        byte[] datou = ou.length() > 0 ? buildUnitName(ou) : ou.getBytes();
        byte[] datcn = commonName.length() > 0 ? buildCommonName(commonName) : commonName.getBytes();
        byte[] datemail = email.length() > 0 ? buildEmail(email) : email.getBytes();
        int totalLen = datry.length + datst.length + datl.length + datorg.length + datou.length + datcn.length + datemail.length;
        result[0] = 0x30;
        int offset = 2;
        // Lengths up to 127 use the short form; otherwise 0x81 plus one byte, which is correct
        // only up to 255. The 512-byte buffer also limits the total.
        if (totalLen <= 0x7F) {
            result[1] = (byte) totalLen;
        } else {
            result[1] = (byte) 0x81;
            result[2] = (byte) totalLen;
            offset = 3;
        }

        ByteBuffer buffer = ByteBuffer.wrap(result);
        // Writing starts after the length bytes, so offset decides whether the first attribute
        // lands at index 2 or 3.
        buffer.position(offset);
        buffer.put(datry);
        buffer.put(datst);
        buffer.put(datl);
        buffer.put(datorg);
        buffer.put(datou);
        buffer.put(datcn);
        buffer.put(datemail);

        int returnLen = offset + totalLen;
        byte[] ret = new byte[returnLen];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    /**
     * Writes three constant header blocks, then the modulus, then the exponent as 0x02, 0x03 and
     * exp[0..2]. Only mod's length changes the output size: a 256-byte modulus gives 4 + 15 + 14 +
     * 256 + 5 = 294 bytes.
     */
    private byte[] buildPubKey(byte[] mod, byte[] exp) {
        byte[] result = new byte[512];
        byte[] PUB_KEY_HEADER = {0x30, (byte) 0x82, 0x01, 0x22};
        byte[] PUB_KEY_ALG = {0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x01, 0x05, 0x00};
        byte[] PUB_KEY_ALG_BIT = {0x03, (byte) 0x82, 0x01, 0x0F, 0x00, 0x30, (byte) 0x82, 0x01, 0x0A, 0x02, (byte) 0x82, 0x01, 0x01, 0x00};
        byte[] data = new byte[5];
        byte[] PUB_KEY_EXP = data;
        data[0] = 0x02;
        data[1] = 0x03;
        memcpy(data, 2, exp, 0, 3);
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put(PUB_KEY_HEADER);
        buffer.put(PUB_KEY_ALG);
        buffer.put(PUB_KEY_ALG_BIT);
        buffer.put(mod);
        buffer.put(PUB_KEY_EXP);

        byte[] ret = new byte[PUB_KEY_HEADER.length + PUB_KEY_ALG.length + PUB_KEY_ALG_BIT.length + mod.length + PUB_KEY_EXP.length];
        memcpy(ret, 0, result, 0, ret.length);
        return ret;
    }

    /**
     * Concatenates serial, subject and key under 0x30 0x82 and a two-byte big-endian length, so
     * the result is bodyLen + 4 bytes. With the examples above, 3 + 28 + 294 = 325 = 0x0145 gives
     * the header 30 82 01 45 and 329 bytes.
     */
    private byte[] buildCertReqBody(CERT_REQ_BODY reqBody) {
        byte[] bodyBase = buildBodyBase(reqBody.body_serial);
        byte[] subject = buildIssuerOrSubject(reqBody.subject_cn, reqBody.subject_prov, reqBody.subject_city, reqBody.subject_org, reqBody.subject_org_un, reqBody.subject_common_name, reqBody.subject_email);
        byte[] pubKey = buildPubKey(reqBody.public_key_mod, reqBody.public_key_exp);

        short bodyLen = (short) (bodyBase.length + subject.length + pubKey.length);
        byte[] bodyLenBytes = shortToByteArray(bodyLen);
        byte[] result = new byte[bodyLen + 4];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        byte[] bodyHeader = {0x30, (byte) 0x82};
        buffer.put(bodyHeader);
        buffer.put(bodyLenBytes);
        buffer.put(bodyBase);
        buffer.put(subject);
        buffer.put(pubKey);

        return result;
    }

    /**
     * Hashes the encoded body alone, the part that gets signed; the outer header, algorithm block
     * and signature are not hashed.
     */
    private byte[] getPaddingHash256(byte[] input) {
        byte[] sha256 = getSHA256Java(input);
        return BuildPKCS1Padding(sha256);
    }

    /**
     * Prepends a fixed five-byte head. Its two length bytes, 0x0101 = 257, count the 0x0 byte that
     * follows them plus 256 signature bytes, so sign is expected to be 256 bytes long.
     */
    private byte[] buildSignData(byte[] sign) {
        byte[] head = new byte[]{
                0x3,
                (byte) 0x82,
                0x1,
                0x1,
                0x0
        };
        byte[] result = new byte[head.length + sign.length];
        memcpy(result, 0, head, 0, head.length);
        memcpy(result, head.length, sign, 0, sign.length);
        return result;
    }

    /**
     * Wraps body, signAlg and signData under one outer 0x30 0x82 header with a two-byte big-endian
     * length, storing it in certReq.header. Continuing the example, 329 + 15 + 261 = 605 = 0x025D
     * gives the header 30 82 02 5D and 609 bytes returned. The short cast holds totals only up to
     * 32767.
     */
    private byte[] buildReq(CERT_REQ certReq) {
        short certReqLen = (short) (certReq.body.length + certReq.signAlg.length + certReq.signData.length);
        byte[] certReqLenBytes = shortToByteArray(certReqLen);
        certReq.header[0] = 0x30;
        certReq.header[1] = (byte) 0x82;
        certReq.header[2] = certReqLenBytes[0];
        certReq.header[3] = certReqLenBytes[1];
        byte[] data = new byte[certReqLen + certReq.header.length];
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.put(certReq.header);
        buffer.put(certReq.body);
        buffer.put(certReq.signAlg);
        buffer.put(certReq.signData);

        return data;
    }

    /**
     * Order matters: the body must be complete before hashing, and the signature must exist before
     * buildReq measures it. pedPublicKeyIndex supplies the key being certified, and signKeyIndex
     * the key used to sign. Both PED calls can throw PedException.
     */
    public String  genCertReq(byte pedPublicKeyIndex, byte signKeyIndex, String subjectDN) throws PedException {
        Map<String, String> map = parseDN(subjectDN);
        CERT_REQ_BODY certReqBody = fillCertReqBody(pedPublicKeyIndex, map);
        byte[] buildCertReqBody = buildCertReqBody(certReqBody);
        byte[] hash256 = getPaddingHash256(buildCertReqBody);
        log("hash256:"+ Arrays.toString(hash256));
        // The padded hash goes to pedRsaRecover with signKeyIndex, and its pucData output is taken
        // as the raw signature.
        byte[] signData = PedManager.getInstance().pedRsaRecover(signKeyIndex, hash256).pucData;
        signData = buildSignData(signData);

        byte[] sginAlg = buildSignAlg();
        CERT_REQ certReq = new CERT_REQ();
        certReq.body = buildCertReqBody;
        certReq.signAlg = sginAlg;
        certReq.signData = signData;
        byte[] buildReq = buildReq(certReq);
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the END line
        // starts on its own line.
        String result = "-----BEGIN CERTIFICATE REQUEST-----\n" + new String(Base64.encode(buildReq, Base64.DEFAULT));

        String  lastLine = "-----END CERTIFICATE REQUEST-----\n";
        result = result+lastLine;
        return result;
    }

    /**
     * Returns a new 15-byte block on each call; genCertReq places it between the body and the
     * signature, outside the hashed part.
     */
    private byte[] buildSignAlg() {
        return new byte[]{
                0x30,
                0x0D,
                0x06,
                0x09,
                0x2A,
                (byte) 0x86,
                0x48,
                (byte) 0x86,
                (byte) 0xF7,
                0x0D,
                0x01,
                0x01,
                0x0B,
                0x05,
                0x00
        };
    }
    /**
     * Splits s big-endian: i = 0 shifts by 8 for the high byte and i = 1 by 0 for the low byte, so
     * 0x0145 gives {0x01, 0x45}. The 0xff mask drops the sign bits added when s is promoted to
     * int.
     */
    private byte[] shortToByteArray(short s) {
        byte[] shortBuf = new byte[2];
        for(int i=0;i<2;i++) {
            int offset = (shortBuf.length - 1 - i)*8;
            shortBuf[i] = (byte) ((s>>>offset)&0xff);
        }
        return shortBuf;
    }
}

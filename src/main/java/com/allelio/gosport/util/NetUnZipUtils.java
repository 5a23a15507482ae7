/*
 * Turns a network payload made of Base64 text wrapping GZIP-compressed bytes back into a string.
 * unZipNet strips escaped line breaks and Base64-decodes the text. decompress(byte[]) then wraps
 * the bytes in in-memory streams, and decompress(InputStream, OutputStream) gunzips them in
 * BUFFER-sized chunks. Any failure is printed and turns into an empty string.
 */
package com.allelio.gosport.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

public class NetUnZipUtils {

    private static int BUFFER = 1024;

    public static String unZipNet(String unzip) {
        try {
            // Removes the two-character sequence backslash followed by n, not real newline
            // characters.
            unzip = unzip.replace("\\n","");
            byte[] by = base64Decode(unzip);
            by = decompress(by);
            // Builds the string from the bytes with the platform default charset.
            String result=new String(by);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }else {
                LogUtil.e("unZipNet",result);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Base 64 解码
     *
     * @return 二进制数据
     */
    public static byte[] base64Decode(String str) {
        return Base64.decode(str,Base64.NO_WRAP);
    }

    /**
     * 解压缩数据包
     */
    public static byte[] decompress(byte[] data) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 解压缩
        decompress(bais, baos);
        data = baos.toByteArray();
        baos.flush();
        baos.close();

        bais.close();

        return data;
    }

    /**
     * 解压缩数据流
     */
    public static void decompress(InputStream is, OutputStream os) throws Exception {

        // The constructor reads the GZIP header, so data that is not GZIP throws here; unZipNet
        // catches it.
        GZIPInputStream gis = new GZIPInputStream(is);

        int count;
        byte data[] = new byte[BUFFER];
        // read returns -1 at the end of the stream; each chunk of up to 1024 bytes is copied as it
        // arrives.
        while ((count = gis.read(data, 0, BUFFER)) != -1) {
            os.write(data, 0, count);
        }

        gis.close();
    }
}

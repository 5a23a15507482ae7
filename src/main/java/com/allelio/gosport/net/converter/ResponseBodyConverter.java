/*
 * Retrofit converter that turns a response body into T by unwrapping an envelope. The whole body
 * is buffered, decoded as text and parsed into BaseSportPBBean, whose code is then checked. A
 * successful envelope's data string is unpacked by NetUnZipUtils and fed to the TypeAdapter.
 * Failures surface as DataResultException carrying a message, the request URL and a code: "301"
 * for no envelope, "302" for empty unpacked data, "303" for other errors, or the server's own
 * code. The body is closed after every conversion.
 */
package com.allelio.gosport.net.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.BaseSportPBBean;
import com.allelio.gosport.net.DataResultException;
import com.allelio.gosport.util.GsonTools;
import com.allelio.gosport.util.LogUtil;
import com.allelio.gosport.util.NetUnZipUtils;
import com.allelio.gosport.util.ResUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    /**
     * Only the four-argument constructor sets type and url; with the two-argument constructor both
     * stay null.
     */
    private Type type;
    private String url;
    private final TypeAdapter<T> adapter;

    public ResponseBodyConverter(TypeAdapter<T> adapter, Type type, Gson gson, String url) {
        this.adapter = adapter;
        this.type = type;
        this.gson = gson;
        this.url = url;
    }
    public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            BufferedSource source = value.source();
            try {
                // Pulls the whole body into the buffer so it can be read in one piece; a failure
                // here is only printed, and parsing goes on with whatever was buffered.
                source.request(Long.MAX_VALUE); //request the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = value.contentType();
            return readMediaText(buffer,charset, contentType);

    } finally {
        value.close();
    }
    }
    private T readMediaText(Buffer buffer,Charset charset,MediaType contentType) throws IOException {
        try {
            String json = "";
            if (contentType != null) {
                // OkHttp returns the charset declared in the Content-Type, or the UTF-8 default
                // when none is declared; without any Content-Type the text is never decoded.
                charset = contentType.charset(charset);
                if(charset != null){
                    json = buffer.clone().readString(charset);
                }
            }
            try {
                //解析外层数据，检查返回码
                BaseSportPBBean gsonBean = GsonTools.changeGsonToBean(json, BaseSportPBBean.class);
                if(gsonBean == null){
                    //数据请求失败,为解包的数据异常
                    throw new DataResultException(ResUtil.getString(R.string.net_fail),"301",url);
                }else if(!gsonBean.getCode().equals("0000000")){
                   //数据错误
                    throw new DataResultException(gsonBean.getMsg(), gsonBean.getCode(),url);
                }
                // An empty data field yields an empty result instead of an error: "[]" goes
                // through the adapter when T is declared as a List, otherwise "{}".
                if(TextUtils.isEmpty(gsonBean.getData())){
                    if(isTypeOfList(type)){
                        return adapter.fromJson(gson.toJson(new ArrayList()));
                    }else{
                        return adapter.fromJson(gson.toJson(new Object()));
                    }
                }
                String trueData = NetUnZipUtils.unZipNet(gsonBean.getData());
                if(TextUtils.isEmpty(trueData)){
                    //解包失败
                    throw new DataResultException(ResUtil.getString(R.string.net_fail), "302",url);
                }
                /**解包后的数据无法直接解析时，改成string进行返回*/
                try {
                    LogUtil.e("ResponseBodyConverter",trueData);
                    // If the unpacked text does not parse as T, it is retried as a JSON string
                    // literal. For example, unpacked text abc becomes "abc", which a String
                    // adapter reads back as abc.
                    return adapter.fromJson(trueData);
                }catch (Exception e){
                    LogUtil.e("ResponseBodyConverter",e.getMessage());
                    return adapter.fromJson(gson.toJson(trueData));
                }
            } catch (Exception e) {
                // Errors that already carry a code pass through unchanged; anything else,
                // including adapter parse failures, becomes code "303" with the exception's
                // message.
                if (e instanceof DataResultException){
                    //数据异常（包含解析异常）
                    throw (DataResultException) e;
                } else {
                    //解析异常
                    throw new DataResultException(e.getMessage(), "303",url);
                }
            }
        }catch (Exception e){
            throw e;
        }
    }
    private boolean isTypeOfList(Type type){
        // True only for a parameterized type whose raw type is exactly List, so List<Foo> matches,
        // while ArrayList<Foo> or a raw List class does not.
        return ParameterizedType.class.isAssignableFrom(type.getClass()) && (((ParameterizedType) type).getRawType() == List.class);
    }
}

/*
 * Retrofit interface for the account endpoints. Both methods post form fields to the same path,
 * name the operation in the service field and deliver the parsed reply asynchronously to the given
 * Callback.
 */
package gallevia.njxch.com.gallevia.login;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.bean.SendMsgInfo;
import gallevia.njxch.com.gallevia.http.bean.NewResultModel;

/**
 * 注册登录网络请求接口
 */
public interface LoginHttpRequest {
    @POST("/zhixunapi/Public/zhixunapi/")
    @FormUrlEncoded
    void login(@Field("service") String service, @Field("usernum") String usernum, @Field("psw") String psw, Callback<NewResultModel<NewTStudentInfo>> callback) throws RuntimeException;

    @POST("/zhixunapi/Public/zhixunapi/")
    @FormUrlEncoded
    void sendSMS(@Field("service") String service, @Field("mobile") String mobile, Callback<NewResultModel<SendMsgInfo>> callback) throws RuntimeException;

}

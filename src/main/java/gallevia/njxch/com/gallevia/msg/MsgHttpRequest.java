/*
 * Retrofit 1 interface for the message endpoints. Each method is a GET with query parameters and
 * returns nothing; the parsed ResultModel arrives later through the Callback argument.
 */
package gallevia.njxch.com.gallevia.msg;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.msg.bean.TMessageInfo;

public interface MsgHttpRequest {

    @GET("/app/message/getMessage")
    void getMessage(@Query("fmcallId") String parentId, Callback<ResultModel<List<TMessageInfo>>> listCallback);

    @GET("/app/message/updInfoByReadType")
    void updInfoByReadType(@Query("fmId") String fmId,
                           @Query("stuId") String stuId, Callback<ResultModel<Object>> objectCallback);

    /**
     * The argument is sent under the query name fmcallId, even though the Java parameter is called
     * stuId.
     */
    @GET("/app/message/selectWeiDu")
    void selectWeiDu(@Query("fmcallId") String stuId, Callback<ResultModel<String>> stringCallback);

}

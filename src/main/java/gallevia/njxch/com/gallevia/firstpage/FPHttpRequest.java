/*
 * Declares the first-page REST calls as a Retrofit interface. RequestBuilder turns it into a
 * working object, as AdvisoryOnLineActivity does with getHttpRequest. Each method returns void and
 * delivers a ResultModel wrapping the parsed body to its Callback, so every call runs
 * asynchronously. Each annotation's path and parameter names make up the request sent.
 */
package gallevia.njxch.com.gallevia.firstpage;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import gallevia.njxch.com.gallevia.bean.TStudentInfo;
import gallevia.njxch.com.gallevia.firstpage.bean.AdmInfo;
import gallevia.njxch.com.gallevia.firstpage.bean.NoticeInfo;
import gallevia.njxch.com.gallevia.firstpage.bean.Reply;
import gallevia.njxch.com.gallevia.firstpage.bean.SchoolBean;
import gallevia.njxch.com.gallevia.firstpage.bean.TSchoolInfo;
import gallevia.njxch.com.gallevia.firstpage.bean.TActivity;
import gallevia.njxch.com.gallevia.firstpage.bean.TAdvertisement;
import gallevia.njxch.com.gallevia.firstpage.bean.TMapPic;
import gallevia.njxch.com.gallevia.firstpage.bean.TSchoolIntroduction;
import gallevia.njxch.com.gallevia.firstpage.bean.TeacherInfo;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;

public interface FPHttpRequest {

    @GET("/app/adv/getActivity")
    void getActivity(@Query("schoolId") String schoolId, Callback<ResultModel<List<TActivity>>> callback) throws RuntimeException;

    @GET("/app/adv/getAdv")
    void getAdv(@Query("schoolid") String schoolid, Callback<ResultModel<List<TAdvertisement>>> callback) throws RuntimeException;

    @GET("/app/school/getSchool")
    void getSchool(Callback<ResultModel<List<TSchoolInfo>>> callback) throws RuntimeException;

    @GET("/app/school/getSchoolById")
    void getSchoolById(@Query("schoolId") String schoolId, Callback<ResultModel<AdmInfo>> callback) throws RuntimeException;

    /**
     * Query parameter names are sent exactly as written, including case, so NnticeId and the
     * lower-case schoolid used by getAdv and reply must match what the server reads.
     */
    @GET("/app/notice/getNoticeByNid")
    void getNoticeByNid(@Query("NnticeId") String NnticeId, Callback<ResultModel<NoticeInfo>> callback) throws RuntimeException;

    @GET("/app/notice/getNoticeBySid")
    void getNoticeBySid(@Query("schoolId") String schoolId, Callback<ResultModel<List<NoticeInfo>>> callback) throws RuntimeException;

    @GET("/app/school/getSchoolIntroduction")
    void getSchoolIntroduction(@Query("schoolId") String schoolId, @Query("majorId") String majorId, @Query("stuTypeId") String stuTypeId, Callback<ResultModel<TSchoolIntroduction>> callback) throws RuntimeException;

    @GET("/app/steacher/getTeacherById")
    void getTeacherById(@Query("schoolId") String schoolId, Callback<ResultModel<List<TeacherInfo>>> callback) throws RuntimeException;

    @GET("/app/mappic/getMaps")
    void getMaps(@Query("fcrId") String fcrId, Callback<ResultModel<List<TMapPic>>> callback) throws RuntimeException;

    /**
     * Sent as a form-encoded POST body made of the three Field values, unlike the other calls,
     * which put their values in the query string.
     */
    @FormUrlEncoded
    @POST("/app/student/getStudent")
    void getStudent(@Field("schoolId") String schoolId, @Field("studentName") String studentName, @Field("adminssionnum") String adminssionnum, Callback<ResultModel<TStudentInfo>> callback) throws RuntimeException;

    /**
     * AdvisoryOnLineActivity uses this call and treats a ResultModel code of "0" as success.
     */
    @GET("/app/login/reply")
    void reply(@Query("schoolid") String schoolid, Callback<ResultModel<Reply>> callback) throws RuntimeException;
}

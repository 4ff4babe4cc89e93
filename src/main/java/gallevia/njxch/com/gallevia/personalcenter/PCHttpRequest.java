/*
 * Retrofit 1 interface for the student profile endpoints: looking up a student, editing profile
 * fields, sending an SMS, changing the phone number and uploading a head picture. Every method
 * returns void and delivers a ResultModel to its Callback asynchronously. getStudent and
 * selectByStuId send form-encoded bodies, the later methods put their values in the query string,
 * and the upload is multipart.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import gallevia.njxch.com.gallevia.bean.TStudentInfo;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;

public interface PCHttpRequest {

    @FormUrlEncoded
    @POST("/app/student/getStudent")
    void getStudent(@Field("schoolId") String schoolId, @Field("studentName")String s,
                                                    @Field("adminssionnum")String s1,
                                         Callback<ResultModel<TStudentInfo>> listCallback) throws RuntimeException;

    //数据在The request body 中
    @FormUrlEncoded
    @POST("/app/login/selectByStuId")
    void selectByStuId(@Field("stuId") String stuId, Callback<ResultModel<TStudentInfo>> cb) throws RuntimeException;

	/**
	 * There is no body annotation, so all six profile values travel as query parameters of the
	 * POST.
	 */
	@POST("/app/login/updateStudentInfo")
	void updateStudentInfo(@Query("stuid")String stuid, //stuid	学生id
	                       @Query("stuname")String stuname, //stuname	姓名
	                       @Query("stusex")String stusex, //stusex	性别
	                       @Query("stunumber")String stunumber, //stunumber	学号
	                       @Query("stuNickname")String stuNickname, //stuNickname	昵称
	                       @Query("stuBirthday")String stuBirthday, //stuBirthday 生日
	                       Callback<ResultModel<String>> cb) ;

	@POST("/app/login/sendSMSByIphone")
	void sendSMSByIphone( @Query("phone") String phone, Callback<ResultModel<String>> objectCallback);

	/**
	 * All four values go in the query string of the POST, the password included.
	 */
	@POST("/app/login/updatePhone")
	void updatePhone(@Query("oldPhone") String oldPhone,
	                 @Query("newPhone") String newPhone,
	                 @Query("yzm") String yzm,
	                 @Query("password") String password, Callback<ResultModel<String>> cb);

	/**
	 * Multipart sends the file as the part named "icon", while memberId stays in the query string.
	 */
	@Multipart
	@POST("/app/headPic/uploadPictureByMemberId")
	void uploadPictureByMemberId(@Query("memberId") String memberId,
	                             @Part("icon") TypedFile file,
	                             Callback<ResultModel<String>> stringCallback);

}

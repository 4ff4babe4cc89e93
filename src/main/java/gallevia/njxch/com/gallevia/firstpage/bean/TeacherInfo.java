package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 教师 (/app/steacher/getTeacherById, 未使用)
 */
public class TeacherInfo {
}

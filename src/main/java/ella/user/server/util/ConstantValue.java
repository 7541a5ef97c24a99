/*
 * Defines the shared response vocabulary as constants: an eight-digit result code paired with a
 * Chinese message, plus a few numeric limits. Codes are grouped by prefix: 10001xxx for account,
 * login and third-party binding, 10002xxx for SMS verification, and 10003xxx for sessions, devices
 * and account cancellation. 00000000 and the 10000xxx codes cover system-level outcomes. Fields in
 * an interface are implicitly public static final, so callers read them as ConstantValue.X or by
 * implementing the interface.
 */
package ella.user.server.util;

public interface ConstantValue {

    /**
     * Bracketed success and failure labels, kept apart from the numeric result codes below.
     */
    String SUCCESS_DESCRIBE = "【调用成功】";
    String FAIL_DESCRIBE = "【调用失败】";

    /**
     * Status flags are strings, "1" for success and "0" for failure, so they must be compared with
     * string equality rather than as numbers.
     */
    String STATUS_SUCCESS = "1";
    String STATUS_FAIL = "0";

    /**
     * An all-zero code marks system-level success, while 10000001 and 10000002 are the
     * system-level failure codes.
     */
    String SYSTEM_SUCCESS = "00000000";
    String SYSTEM_EXCEPTION = "10000001";

    String API_NOT_EXIST = "10000002";


    /**
     * Each code constant is followed by one or more _DESC messages; USER_NOT_EXIST has two, one
     * for an unregistered account and one for an unknown user name.
     */
    String USER_NOT_EXIST = "10001001";
    String USER_NOT_EXIST_DESC = "用户未注册!";
    String USER_NAME_NOT_EXIST_DESC = "用户名不存在";

    String PASSWORD_IS_ERROR = "10001002";
    String PASSWORD_IS_ERROR_DESC = "登录密码错误!";

    //用户登录限制
    String USER_LOGIN_LIMIT = "10001003";
    String USER_LOGIN_LIMIT_DESC = "用户登录限制,请重新登录";

    /**
     * Both limits are 2: one for regular logins and one for third-party platform logins.
     */
    int MAX_USER_LOGIN_NUM = 2;//最大登录次数
    int MAX_USER_PLANTFORM_LOGIN_NUM = 2;//第三方用户平台登录次数

    //该账号已注册
    String MOBILENUM_ALREADY_REGIST = "10001004";
    String MOBILENUM_ALREADY_REGIST_DESC = "该账号已注册!";
    /**
     * These three messages have no code constant of their own. They differ from
     * MOBILENUM_ALREADY_REGIST_DESC by naming the phone number or third-party account that is
     * already bound.
     */
    String MOBILENUM_ALREADY_USE_DESC = "手机号码已被使用，不能重复绑定";
    String OTHERPLATFOM_MOBILENUM_ALREADY_REGIST_DESC = "第三方账号已被其他账号使用，不能重复绑定";
    String MOBILENUM_OTHERPLATFOM_ALREADY_REGIST_DESC = "手机号已被其他账号使用，不能重复绑定";
    //账号被冻结
    String USER_SUSPEND = "10001005";
    String USER_SUSPEND_DESC = "账号已被冻结";
    //账号注册失败
    String REGISTER_USER_FAIL = "10001006";
    String REGISTER_USER_FAIL_DESC = "注册失败!";
    //该第三方账号已被其他账号使用，不能重复绑定
    String THIRDPARTY_EXIT = "10001007";
    /**
     * Same text as OTHERPLATFOM_MOBILENUM_ALREADY_REGIST_DESC, but paired with its own code
     * 10001007.
     */
    String THIRDPARTY_EXIT_DESC = "第三方账号已被其他账号使用，不能重复绑定";
    //登录成功
    String SUCCESS_LOGIN = "10001008";
    String SUCCESS_LOGIN_DESC = "登录成功";

    //第三方登录成功，但是无手机号
    String SUCCESS_WITHOUT_PHONE = "10001009";
    String SUCCESS_WITHOUT_PHONE_DESC = "";

    //该第三方未注册
    String NOT_REGISTER = "10001010";
    String NOT_REGISTER_DESC = "该第三方未注册";

    //该第三方已注册，已绑定
    String REGISTER_AND_BIND = "10001011";
    String REGISTER_AND_BIND_DESC = "该第三方已注册，已绑定";

    //该第三方已注册，未绑定
    String REGISTER_NOT_BIND = "10001012";
    String REGISTER_NOT_BIND_DESC = "该第三方已注册，未绑定";

    //该账号已绑定相同类型的第三方账号
    String ALREADY_BIND_PLATFORM_TYPE = "10001013";
    String ALREADY_BIND_PLATFORM_TYPE_DESC = "账号已绑定相同类型的第三方账号";

    //绑定成功
    String BIND_PLATFORM_SUCCESS = "10001014";
    String BIND_PLATFORM_SUCCESS_DESC = "绑定成功";

    //已登录
    String ALREADY_LOGIN = "10001015";
    String ALREADY_LOGIN_DESC = "您已登录，请勿重复登录!";

    //游客登录成功
    String GUEST_LOGIN_SUCCESS = "10001016";
    String GUEST_LOGIN_SUCCESS_DESC = "当前为游客状态";

    String RESET_PWD_ERROR = "10001017";
    String RESET_PWD_ERROR_DESC = "密码修改失败";

    String RESET_PWD_SUCCESS = "10001018";
    String RESET_PWD_SUCCESS_DESC = "密码重置成功，请使用新密码登录";

    String THIRDPARTY_LOGIN_EXCEPTION = "10001019";
    String THIRDPARTY_LOGIN_EXCEPTION_DESC = "注册失败，请稍后重试";

    String GUEST_LOGIN_FAIL = "10001020";
    String GUEST_LOGIN_FAIL_DESC = "游客登录失败";

    String FAIL_LOGIN = "10001021";
    String FAIL_LOGIN_DESC = "登录失败";

    String REGISTER_SUCCESS = "10001022";
    String REGISTER_SUCCESS_DESC = "注册成功";
    //手机号已被使用
    String MOBILE_ALREADY_OCCUPY = "10001023";
    String MOBILE_ALREADY_OCCUPY_DESC = "该手机号已被使用";
    //该账号没有运营权限
    String OPERATION_PERMISSION_LIMIT = "10001024";
    String OPERATION_PERMISSION_LIMIT_DESC = "该账号没有运营权限";


    //The parameter code does not meet the rules
    String PARAM_ERROR_CODE = "10002001";
    String PARAM_ERROR_CODE_DESC = "仅支持中国大陆地区电信、联通、移动运营商的手机号码";

    //验证码已发送
    String SMS_SEND_SUCCESS = "10002002";
    String SMS_SEND_SUCCESS_DESC = "验证码已发送";
    //验证码发送失败
    String SMS_SEND_FAIL = "10002003";
    String SMS_SEND_FAIL_DESC = "验证码发送失败，请重试";
    //验证码输入有误
    String SMS_INPUT_CODE_ERROR = "10002004";
    String SMS_INPUT_CODE_ERROR_DESC = "验证码输入有误";
    //ischeck的值有误
    String SMS_IS_NEED = "10002005";
    /**
     * Unlike the other messages, this one is in English.
     */
    String SMS_IS_NEED_DESC = "isCheck's value wrong!";
    //验证码请求过于频繁，一分钟只能请求一次
    String SMS_LIMIT = "10002006";
    String SMS_LIMIT_DESC = "验证码请求过于频繁，一分钟只能请求一次";

    //验证码的有效时间
    long SMS_EXPIRE = 300;
    String SMS_EXPIRE_DESC = "验证码的有效时间";
    //验证码重复时间限制
    long SMS_REPEAT_TIME = 60;
    /**
     * SMS_REPEAT_TIME is 60, matching the one-minute limit stated in SMS_LIMIT_DESC. Both timing
     * values are long, unlike the String codes.
     */
    String SMS_REPEAT_TIME_DESC = "验证码重复时间限制";

    //您的账号超过登录设备限制，当前设备被强制下线
    String OFF_LINE_FIRST = "10003001";
    String OFF_LINE_FIRST_DESC = "您的账号超过登录设备限制，当前设备被强制下线";
    //当前账号的敏感数据已被更改，请重新登录
    String OFF_LINE_PWD_RESET = "10003002";
    String OFF_LINE_PWD_RESET_DESC = "当前账号的敏感数据已被更改，请重新登录";
    //设备信息不存在
    String DEVICE_NOT_EXCITE = "10003003";
    String DEVICE_NOT_EXCITE_DESC = "设备信息不存在";
    //注销成功
    String CANCELLATION_SUCCESS = "10003004";
    String CANCELLATION_SUCCESS_DESC = "注销成功";
    //注销失败
    String CANCELLATION_FAIL = "10003005";
    String CANCELLATION_FAIL_DESC = "注销失败";

    //您的账号存在安全隐患，建议绑定手机
    String PLATFORM_OFF_LINE_FIRST = "10003006";
    String PLATFORM_OFF_LINE_FIRST_DESC = "您的账号存在安全隐患，建议绑定手机";

    //登录已失效，请重新登录!
    String LOGIN_INFO_EXPIRE = "10003007";
    String LOGIN_INFO_EXPIRE_DESC = "登录已失效，请重新登录！";
}

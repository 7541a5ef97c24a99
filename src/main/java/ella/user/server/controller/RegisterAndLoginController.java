/*
 * Handles phone registration, SMS-code or password login, guest login, third-party account login
 * and binding, logout and password reset under /registerAndLogin. Each request body arrives as a
 * JSON string `content`, which is parsed into whichever VO type the step needs, sometimes more
 * than once. SMS codes are read from Redis under MOBILE:CODE:<customerName>. Most non-guest logins
 * end in tryLogin, which enforces the per-user device limit, records the device and passes to
 * successLogin. successLogin issues a token and writes the shared keys USER:TOKEN:<token>,
 * USER:DEVICE:NO:<device>, USER:TOKEN:INFO:<token> and USER:LOGIN:INFO:<uid>. A channel code of
 * BSS diverts login and password reset to operator-specific paths.
 */
package ella.user.server.controller;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.user.Customer;
import com.quanozo.entity.user.LoginDeviceInfo;
import com.quanozo.entity.user.OperationUser;
import com.quanozo.entity.user.OtherPlatformInfo;
import com.quanozo.entity.user.vo.BSSLoginDTO;
import com.quanozo.entity.user.vo.BindAndLoginVo;
import com.quanozo.entity.user.vo.CancellationVo;
import com.quanozo.entity.user.vo.LoginAndRegisterDTO;
import com.quanozo.entity.user.vo.LoginVo;
import com.quanozo.entity.user.vo.RegisterVo;
import com.quanozo.entity.user.vo.ResetOrChangPwdVo;
import com.quanozo.util.CoreUtil;

import ella.user.server.client.Redis;
import ella.user.server.push.MessagePush;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.AccountService;
import ella.user.server.service.CustomerService;
import ella.user.server.service.LoginDeviceInfoService;
import ella.user.server.service.OperationUserService;
import ella.user.server.service.OtherPlatformInfoService;
import ella.user.server.service.UserService;
import ella.user.server.util.TokenUtil;

import static ella.user.server.util.ConstantValue.*;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/registerAndLogin")
public class RegisterAndLoginController {

	private static final Logger log = Logger.getLogger(RegisterAndLoginController.class);

	@Autowired
	private UserService userService;

	@Autowired
	private CustomerService customerService;

	@Autowired
	private LoginDeviceInfoService loginDeviceInfoService;

	@Autowired
	private OtherPlatformInfoService otherPlatformInfoService;
	
	@Autowired
	private OperationUserService operationUserService;
	
	@Autowired
	private AccountService accountService;

	/**
	 * Shared store for SMS codes, session tokens, device-to-token mappings, forced-logout notices
	 * and login-type snapshots; every key is built here by concatenating a fixed prefix with an
	 * id.
	 */
	@Autowired
	private Redis redis;

	/**
	 * Registration requires the SMS code stored for the phone number to match before any record is
	 * touched. No record means a new customer with a fresh uid. A status "2" record is instead
	 * upgraded in place through updateGuestRegisterInfo.
	 */
	@RequestMapping(value = "/register", method = RequestMethod.POST)
	public ResponseParams register(String content, String ip) {

		ResponseParams responseParams = new ResponseParams("用户手机号注册接口");

		RegisterVo registerVo = JSONObject.parseObject(content, RegisterVo.class);
		// A missing code (never sent, or already deleted after use) yields null and fails the
		// check the same way a wrong code does.
		String checkCode = redis.get("MOBILE:CODE:" + registerVo.getCustomerName());
		if (checkCode == null || !checkCode.equals(registerVo.getCheckCode())) {
			return responseParams.fill(SMS_INPUT_CODE_ERROR, "验证码输入有误", "0");
		}

		Customer customer = customerService.findCustomerByName(registerVo.getCustomerName());
		if (customer == null || "2".equals(customer.getStatus())) {
			String uid = CoreUtil.createCommonsCore("U", 4);
			boolean isSuccess = false;
			if (customer == null) {
				isSuccess = customerService.registerCustomer(registerVo, uid, ip);
			} else {
				isSuccess = customerService.updateGuestRegisterInfo(registerVo, customer);
			}

			if (isSuccess) {
				// Deleting the code after a successful registration means the same code cannot be
				// replayed for another registration or login.
				redis.del("MOBILE:CODE:" + registerVo.getCustomerName());
				customer = customerService.findCustomerByName(registerVo.getCustomerName());

				// The same content is reparsed as a LoginVo, with verification type forced to "1",
				// so tryLogin and successLogin treat this login as code-verified.
				LoginVo loginVo = JSONObject.parseObject(content, LoginVo.class);
				loginVo.setLoginVerificationType("1");
				// Null device list and null old device: tryLogin then counts zero devices, skips
				// the limit check and inserts this device as new.
				return tryLogin(ip, responseParams, customer, null, null, loginVo, MAX_USER_LOGIN_NUM);
			}
		}

		// && binds before ||, so this reads as null, or status neither "1" nor "0". A failed
		// insert or update, or status "2" after a failed upgrade, gives REGISTER_USER_FAIL. Status
		// "0" or "1" falls through to "already registered".
		if (customer == null || !"1".equals(customer.getStatus()) && !"0".equals(customer.getStatus())) {
			return responseParams.fill(REGISTER_USER_FAIL, "注册失败!", "0");
		}

		return responseParams.fill(MOBILENUM_ALREADY_REGIST, "该账号已注册!", "0");
	}

	/**
	 * Blank customerName selects guest login by device number; otherwise the named customer must
	 * exist, must not have status "2", and must pass either the SMS code or the password check.
	 */
	@RequestMapping(value = "/login", method = RequestMethod.POST)
	public ResponseParams login(String content, String ip) {
		ResponseParams responseParams = new ResponseParams("用户手机号登录接口");

		LoginVo loginVo = JSONObject.parseObject(content, LoginVo.class);
		// verifyCheckCode returns true on a mismatch, and it checks only when verification type is
		// "1". Any other type passes straight through to the password comparison below.
		if (verifyCheckCode(loginVo.getLoginVerificationType(), loginVo.getCheckCode(), loginVo.getCustomerName())) {
			return responseParams.fill(SMS_INPUT_CODE_ERROR, "验证码输入有误", "0");
		}

		if (StringUtils.isBlank(loginVo.getCustomerName())) {
			return guestLogin(ip, content, responseParams);
		} else {
			Customer customer = null;
			if (!StringUtils.isBlank(loginVo.getCustomerName())) {
				customer = customerService.findCustomerByName(loginVo.getCustomerName());
			}

			// defaultString turns a null password into "", so hashing never fails. The stored
			// password is compared as the MD5 hex digest of the input.
			String password = DigestUtils.md5DigestAsHex(StringUtils.defaultString(loginVo.getPassword()).getBytes());
			if (customer == null || "2".equals(customer.getStatus())) {
				return responseParams.fill(USER_NOT_EXIST, "用户名不存在", "0");
			} else if ("1".equals(loginVo.getLoginVerificationType()) || customer.getPassword().equals(password)) {
				// With verification type "1" the password is not compared at all, because the SMS
				// code was already checked above. Both the full device list and this device's own
				// record feed the device-limit count in tryLogin.
				List<LoginDeviceInfo> list = loginDeviceInfoService.selectLoginDeviceInfoByUid(customer.getUid());
				LoginDeviceInfo old = loginDeviceInfoService.selectLoginDeviceInfoByUidAndCode(customer.getUid(), loginVo.getDeviceNo(), null);
				return tryLogin(ip, responseParams, customer, list, old, loginVo, MAX_USER_LOGIN_NUM);
			} else {
				return responseParams.fill(PASSWORD_IS_ERROR, "登录密码错误!", "0");
			}
		}
	}

	/**
	 * loginFrom selects the flow. "0" logs in through an existing platform link. "1" and "2" apply
	 * only when no link exists: "1" creates a phoneless customer, "2" binds to an existing phone
	 * account. "3" binds to the account given by the uid request parameter. Anything else fails.
	 */
	@RequestMapping(value = "/bindAndLogin", method = RequestMethod.POST)
	public ResponseParams otherPlatformInfoLogin(String content, String ip, @RequestParam("uid") String UID) {
		ResponseParams responseParams = new ResponseParams("第三方账号绑定并登录接口");

		// 验证码不正确
		BindAndLoginVo bindAndLoginVo = JSONObject.parseObject(content, BindAndLoginVo.class);
		if (verifyCheckCode(bindAndLoginVo.getLoginVerificationType(), bindAndLoginVo.getCheckCode(),
				bindAndLoginVo.getCustomerName())) {
			return responseParams.fill(SMS_INPUT_CODE_ERROR, "验证码输入有误", "0");
		}

		// The VO's own uid field is passed as the openId argument, and the uid request parameter
		// is used only by the binding sub-flows.
		OtherPlatformInfo otherPlatformInfo = getOtherPlatformInfo(bindAndLoginVo.getPlatformType(), bindAndLoginVo.getUnionID(), bindAndLoginVo.getUid());

		if ("0".equals(bindAndLoginVo.getLoginFrom())) {
			if (otherPlatformInfo == null) {
				// This failure carries flag "1" rather than "0", unlike the other failures in this
				// method.
				return responseParams.fill(NOT_REGISTER, "该第三方未注册", "1");
			} else {
				Customer customer = customerService.findCustomerByUid(otherPlatformInfo.getUid());

				List<LoginDeviceInfo> list = loginDeviceInfoService.selectLoginDeviceInfoByUid(customer.getUid());
				LoginDeviceInfo oldDevice = loginDeviceInfoService.selectLoginDeviceInfoByUidAndCode(customer.getUid(), bindAndLoginVo.getDeviceNo(), null);
				LoginVo loginVo = JSONObject.parseObject(content, LoginVo.class);
				return tryLogin(ip, responseParams, customer, list, oldDevice, loginVo, MAX_USER_LOGIN_NUM);
			}
		} else if ("1".equals(bindAndLoginVo.getLoginFrom()) || "2".equals(bindAndLoginVo.getLoginFrom())) {
			if (otherPlatformInfo == null) {
				if ("1".equals(bindAndLoginVo.getLoginFrom())) {
					return otherPlatformOnlyLogin(content, ip, UID);
				} else {
					return otherPlatformLoginAndBind(content, ip, UID);
				}
			} else {
				return responseParams.fill(THIRDPARTY_LOGIN_EXCEPTION, "注册失败，请稍后重试", "0");
			}
		} else if ("3".equals(bindAndLoginVo.getLoginFrom())) {
			return onlineToBind(content, ip, UID);
		}
		return responseParams.fill(THIRDPARTY_LOGIN_EXCEPTION, "注册失败，请稍后重试", "0");
	}

	/**
	 * Logout finds the device by uid and device number. A device with loginStatus "0" is marked
	 * off in the database first. The session token is then removed through the device-to-token
	 * mapping.
	 */
	@RequestMapping(value = "/cancellation", method = RequestMethod.POST)
	public ResponseParams cancellation(String content) {
		ResponseParams responseParams = new ResponseParams("注销接口");

		CancellationVo cancellationVo = JSONObject.parseObject(content, CancellationVo.class);
		LoginDeviceInfo loginDevice = loginDeviceInfoService.selectLoginDeviceInfoByUidAndCode(cancellationVo.getUid(), cancellationVo.getDeviceNo(), null);
		if (loginDevice == null) {
			return responseParams.fill(DEVICE_NOT_EXCITE, "设备信息不存在", "0");
		}

		// Only a negative count is treated as failure; a count of zero still reaches the token
		// deletion and reports success.
		if ("0".equals(loginDevice.getLoginStatus())) {
			int count = loginDeviceInfoService.offFirstLoginDevice(loginDevice);
			if (count < 0) {
				return responseParams.fill(CANCELLATION_FAIL, "注销失败", "0");
			}
		}

		// Two-step lookup: device number to token, then delete USER:TOKEN:<token>. The
		// USER:TOKEN:INFO notice for that token is left in place.
		redis.del("USER:TOKEN:" + redis.get("USER:DEVICE:NO:" + loginDevice.getEquipmentCode()));
		return responseParams.fill(CANCELLATION_SUCCESS, "注销成功", "1");
	}

	/**
	 * channelCode must be present, since it is upper-cased before the comparison, so "bss" and
	 * "BSS" both choose the old-password path.
	 */
	@RequestMapping(value = "/resetPassword", method = RequestMethod.POST)
	public ResponseParams resetPassword(String content) {
		ResponseParams responseParams = new ResponseParams("重置或修改密码接口");

		ResetOrChangPwdVo pwdVo = JSONObject.parseObject(content, ResetOrChangPwdVo.class);
		
		if("BSS".equals(pwdVo.getChannelCode().toUpperCase())){
			return resetPasswordByOldPwd(responseParams, pwdVo);
		}

		return resetPasswordByCheckCode(responseParams, pwdVo);
	}

	/**
	 * A device number that matches an existing customer reuses that customer's uid and updates it.
	 * Otherwise a guest is registered under a freshly generated uid.
	 */
	protected ResponseParams guestLogin(String ip, String content, ResponseParams responseParams) {
		LoginVo loginVo = JSONObject.parseObject(content, LoginVo.class);

		Customer customerByCode = null;
		if (!StringUtils.isBlank(loginVo.getDeviceNo())) {
			customerByCode = customerService.findCustomerByEquipmentCode(loginVo.getDeviceNo());
		}

		boolean isSuccess = false;
		String uid = CoreUtil.createCommonsCore("U", 4);
		// A blank device number skips the lookup, so every such request registers a new guest.
		if (customerByCode == null) {
			isSuccess = customerService.registerGuest(loginVo, uid, ip);
		} else {
			uid = customerByCode.getUid();
			isSuccess = customerService.updateGuest(loginVo, customerByCode, ip);
		}

		if (isSuccess) {
			LoginAndRegisterDTO dto = new LoginAndRegisterDTO();
			dto.setUid(uid);
			// The token is the literal "guest", and nothing is written to Redis for it, so it does
			// not resolve through USER:TOKEN:<token>.
			dto.setToken("guest");
			responseParams.setData(dto);
			return responseParams.fill(GUEST_LOGIN_SUCCESS, "当前为游客状态", "1");
		}
		return responseParams.fill(GUEST_LOGIN_FAIL, "游客登录失败", "0");
	}

	/**
	 * This reset requires isCheck "1" and a matching SMS code. A successful updatePwd then forces
	 * every device logged in under that phone number offline.
	 */
	protected ResponseParams resetPasswordByCheckCode(ResponseParams responseParams, ResetOrChangPwdVo pwdVo) {
		String inputCode = redis.get("MOBILE:CODE:" + pwdVo.getCustomerName());
		// Any isCheck other than "1" returns SMS_IS_NEED before anything else is evaluated.
		if ("1".equals(pwdVo.getIsCheck())) {
			if (StringUtils.isBlank(inputCode) || !inputCode.equals(pwdVo.getCheckCode())) {
				return responseParams.fill(SMS_INPUT_CODE_ERROR, "验证码输入有误", "0");
			}

			if (!StringUtils.isBlank(pwdVo.getCustomerName()) && customerService.updatePwd(pwdVo.getCustomerName(), pwdVo.getPassword())) {
				List<LoginDeviceInfo> list = loginDeviceInfoService.selectLoginDeviceListByName(pwdVo.getCustomerName());
				if (list != null && !list.isEmpty()) {
					// All listed devices are assumed to share one uid, so the first entry's uid is
					// used to take the whole account offline.
					loginDeviceInfoService.offLineDevicesByUid(list.get(0).getUid());// 用户所有设备下线

					for (LoginDeviceInfo dev : list) {
						// Each device's session is deleted and replaced by a password-reset
						// notice, then a push is sent, so clients learn why their token stopped
						// working.
						setTokenInfo(dev.getEquipmentCode(), OFF_LINE_PWD_RESET, "当前账号的敏感数据已被更改，请重新登录");
						messagePushUnicastByUid(dev, OFF_LINE_PWD_RESET, "当前账号的敏感数据已被更改，请重新登录");
					}
				}

				// The code is consumed only on success; a failed updatePwd leaves it usable and
				// returns RESET_PWD_ERROR.
				redis.del("MOBILE:CODE:" + pwdVo.getCustomerName());
				return responseParams.fill(RESET_PWD_SUCCESS, "密码重置成功，请使用新密码登录", "1");
			}
		} else {
			return responseParams.fill(SMS_IS_NEED, "isCheck's value wrong!", "0");
		}

		return responseParams.fill(RESET_PWD_ERROR, "密码修改失败", "0");
	}

	/**
	 * The BSS path identifies the customer by uid and proves identity with the current password
	 * instead of an SMS code. A blank uid goes straight to RESET_PWD_ERROR.
	 */
	protected ResponseParams resetPasswordByOldPwd(ResponseParams responseParams, ResetOrChangPwdVo pwdVo) {
		Customer customer = null;
		if(!StringUtils.isBlank(pwdVo.getUid())){
			customer = customerService.findCustomerByUid(pwdVo.getUid());
			
			// Here getPassword carries the current password, hashed with MD5 hex to match the
			// stored value; the replacement comes from getNewPassword.
			if(customer == null || !customer.getPassword().equals(DigestUtils.md5DigestAsHex(pwdVo.getPassword().getBytes()))){
				return responseParams.fill(PASSWORD_IS_ERROR, "登录密码错误!", "0");
			}
			
			// updatePwd is keyed by customer name, so an account without a phone number cannot
			// change its password on this path.
			if (!StringUtils.isBlank(customer.getCustomerName()) && customerService.updatePwd(customer.getCustomerName(), pwdVo.getNewPassword())) {
				return responseParams.fill(RESET_PWD_SUCCESS, "密码重置成功，请使用新密码登录", "1");
			}
		}

		return responseParams.fill(RESET_PWD_ERROR, "密码修改失败", "0");
	}

	/** 为当前在线账号绑定手机号或第三方账号
	 * 
	 * @param content
	 * @param ip
	 * @param UID
	 * @return
	 */
	protected ResponseParams onlineToBind(String content, String ip, String UID) {
		ResponseParams responseParams = new ResponseParams("第三方账号绑定并登录接口");

		BindAndLoginVo bindAndLoginVo = JSONObject.parseObject(content, BindAndLoginVo.class);

		Customer onlineCustomer = customerService.findCustomerByUid(UID);
		if (onlineCustomer != null) {
			if (!StringUtils.isBlank(bindAndLoginVo.getCustomerName()) && !StringUtils.isBlank(bindAndLoginVo.getPassword())) {
				Customer customer = null;
				if (!StringUtils.isBlank(bindAndLoginVo.getCustomerName())) {
					customer = customerService.findCustomerByName(bindAndLoginVo.getCustomerName());
				}

				// Phone occupancy is checked before the SMS code, so an occupied number is refused
				// without the code being compared or consumed.
				if (customer != null) {
					return responseParams.fill(MOBILE_ALREADY_OCCUPY, "该手机号已被使用", "0");
				} else if (verifyCheckCode("1", bindAndLoginVo.getCheckCode(), bindAndLoginVo.getCustomerName())) {
					return responseParams.fill(SMS_INPUT_CODE_ERROR, "验证码输入有误", "0");
				} else {
					customerService.otherPlatformBindByUid(bindAndLoginVo, UID);
					redis.del("MOBILE:CODE:" + bindAndLoginVo.getCustomerName());
				}
			} else {
				// As in the dispatcher, the VO's uid field acts as the platform open id. A
				// platform account already linked to any customer cannot be bound again.
				OtherPlatformInfo otherPlatformInfo = getOtherPlatformInfo(bindAndLoginVo.getPlatformType(), bindAndLoginVo.getUnionID(), bindAndLoginVo.getUid());
				if (otherPlatformInfo != null) {
					return responseParams.fill(MOBILENUM_ALREADY_REGIST, "第三方账号已被其他账号使用，不能重复绑定", "0");
				} else {
					List<OtherPlatformInfo> list = otherPlatformInfoService.selectOtherPlatformByUid(UID);
					// A blank platform type is refused with the same code as a duplicate; at most
					// one link per platform type is allowed for each account.
					if (StringUtils.isBlank(bindAndLoginVo.getPlatformType()) || isBindSamePlatform(bindAndLoginVo.getPlatformType(), list)) {
						return responseParams.fill(ALREADY_BIND_PLATFORM_TYPE, "账号已绑定相同类型的第三方账号", "0");
					} else {
						otherPlatformInfoService.registerOtherPlatform(bindAndLoginVo, UID, "NORMAL");
					}
				}
			}

			// The customer is reloaded after binding so the login-type snapshot picks up a newly
			// bound phone number.
			Customer customer = customerService.findCustomerByUid(UID);
			saveLoginTypeOnRedis(customer, otherPlatformInfoService);
			
			return responseParams.fill(BIND_PLATFORM_SUCCESS, "绑定成功", "1");
		}
		return responseParams.fill(USER_NOT_EXIST, "绑定失败", "0");
	}

	/** 将第三方账号绑定到已注册的手机号上并登录
	 * 
	 * @param content
	 * @param ip
	 * @param UID
	 * @return
	 */
	protected ResponseParams otherPlatformLoginAndBind(String content, String ip, String UID) {
		ResponseParams responseParams = new ResponseParams("第三方账号绑定并登录接口");

		BindAndLoginVo bindAndLoginVo = JSONObject.parseObject(content, BindAndLoginVo.class);

		Customer customer = null;
		if (!StringUtils.isBlank(bindAndLoginVo.getCustomerName())) {
			customer = customerService.findCustomerByName(bindAndLoginVo.getCustomerName());
		}

		if (customer == null || "2".equals(customer.getStatus())) {
			return responseParams.fill(USER_NOT_EXIST, "手机号未注册！", "0");// 去注冊
		} else if ("1".equals(customer.getStatus())) {// 绑定并登录
			// Either a code-verified request (type "1") or a matching MD5 password hash authorises
			// the bind; a null password is hashed as "".
			if ("1".equals(bindAndLoginVo.getLoginVerificationType())
					|| customer.getPassword().equals(DigestUtils.md5DigestAsHex(StringUtils.defaultString(bindAndLoginVo.getPassword()).getBytes()))) {
				List<OtherPlatformInfo> list = otherPlatformInfoService.selectOtherPlatformByUid(customer.getUid());
				if (StringUtils.isBlank(bindAndLoginVo.getPlatformType()) || isBindSamePlatform(bindAndLoginVo.getPlatformType(), list)) {
					return responseParams.fill(ALREADY_BIND_PLATFORM_TYPE, "账号已绑定相同类型的第三方账号", "0");
				} else {
					// The link is written before tryLogin runs, so it remains in place even if the
					// device limit then rejects the login.
					otherPlatformInfoService.registerOtherPlatform(bindAndLoginVo, customer.getUid(), "NORMAL");
					saveLoginTypeOnRedis(customer, otherPlatformInfoService);

					List<LoginDeviceInfo> deviceInfoList = loginDeviceInfoService.selectLoginDeviceInfoByUid(customer.getUid());
					LoginDeviceInfo oldDevice = loginDeviceInfoService.selectLoginDeviceInfoByUidAndCode(customer.getUid(), bindAndLoginVo.getDeviceNo(), null);
					LoginVo loginVo = JSONObject.parseObject(content, LoginVo.class);
					return tryLogin(ip, responseParams, customer, deviceInfoList, oldDevice, loginVo, MAX_USER_LOGIN_NUM);
				}
			} else {
				return responseParams.fill(PASSWORD_IS_ERROR, "登录密码错误!", "0");
			}
		} else {
			return responseParams.fill(USER_SUSPEND, "账号已被冻结！", "0");
		}
	}

	/** 如第三方账号尚未注册，则先注册第三方账号并登录
	 * 
	 * @param content
	 * @param ip
	 * @param UID
	 * @return
	 */
	protected ResponseParams otherPlatformOnlyLogin(String content, String ip, String UID) {
		ResponseParams responseParams = new ResponseParams("第三方账号绑定并登录接口");

		BindAndLoginVo bindAndLoginVo = JSONObject.parseObject(content, BindAndLoginVo.class);

		// Blanking name and password keeps any phone or password fields in the JSON out of the new
		// record; the account stays phoneless.
		RegisterVo registerVo = JSONObject.parseObject(content, RegisterVo.class);
		registerVo.setCustomerName("");
		registerVo.setPassword("");
		String uid = CoreUtil.createCommonsCore("U", 4);
		customerService.registerCustomer(registerVo, uid, ip);

		// The link uses the freshly generated uid, not the uid request parameter.
		otherPlatformInfoService.registerOtherPlatform(bindAndLoginVo, uid, "NORMAL");

		Customer customer = customerService.findCustomerByUid(uid);
		List<LoginDeviceInfo> list = loginDeviceInfoService.selectLoginDeviceInfoByUid(customer.getUid());
		LoginDeviceInfo oldDevice = loginDeviceInfoService.selectLoginDeviceInfoByUidAndCode(customer.getUid(), bindAndLoginVo.getDeviceNo(), null);
		LoginVo loginVo = JSONObject.parseObject(content, LoginVo.class);
		return tryLogin(ip, responseParams, customer, list, oldDevice, loginVo, MAX_USER_LOGIN_NUM);
	}

	/**
	 * Resolves an existing platform link. QQ, matched case-insensitively, tries the union id first
	 * and then falls back to the open id. Every other platform uses only the open id. Blank ids
	 * give null.
	 */
	protected OtherPlatformInfo getOtherPlatformInfo(String platformType, String unionId, String openId) {
		OtherPlatformInfo otherPlatformInfo = null;
		if ("QQ".equalsIgnoreCase(platformType)) {
			if (!StringUtils.isBlank(unionId)) {
				otherPlatformInfo = otherPlatformInfoService.selectOtherPlatformByUnionID(unionId);
			}
			if (otherPlatformInfo == null && !StringUtils.isBlank(openId)) {
				otherPlatformInfo = otherPlatformInfoService.selectOtherPlatformByPid(openId);
			}
		} else {
			if (!StringUtils.isBlank(openId)) {
				otherPlatformInfo = otherPlatformInfoService.selectOtherPlatformByPid(openId);
			}
		}
		return otherPlatformInfo;
	}

	/**
	 * Returns true when any existing link has exactly this platform string. A null list gives
	 * false.
	 */
	protected boolean isBindSamePlatform(String platformType, List<OtherPlatformInfo> opfList) {
		if (opfList != null) {
			for (OtherPlatformInfo opf : opfList) {
				// Case-sensitive: a link stored as "QQ" does not match a request type of "qq".
				if (opf.getPlatform().equals(platformType)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 尝试登录
	 * 
	 * @param ip
	 * @param responseParams
	 * @param customer
	 * @param list
	 * @param oldDevice
	 * @return
	 */
	protected ResponseParams tryLogin(String ip, ResponseParams responseParams, Customer customer, List<LoginDeviceInfo> list, LoginDeviceInfo oldDevice, LoginVo loginVo,
			int limitNum) {
		// Only status "0" and "1" may log in. This check runs before the BSS branch, so it applies
		// to operators too.
		if (!"1".equals(customer.getStatus()) && !"0".equals(customer.getStatus())) {
			return responseParams.fill(MOBILE_ALREADY_OCCUPY, "该手机号已被使用", "0");
		}

		// channelCode must be present. BSS logins skip the device limit, user and account
		// provisioning, and device records entirely.
		if("BSS".equals(loginVo.getChannelCode().toUpperCase())){
			return BSSTryLogin(responseParams, customer, loginVo);
		}

		// Ensures an app user record and an account exist for this uid before any device is
		// recorded.
		verifyUserInfo(customer);
		
		// The device list comes from the service for this uid and, while loginStatus "0" marks a
		// device as logged in, is taken here as the logged-in set. An empty or null list counts as
		// zero.
		int logNum = (list == null || list.size() == 0) ? 0 : list.size();
		// Re-logging in on a device whose loginStatus is "0" reuses its slot, so it is not counted
		// against the limit.
		if (oldDevice != null && "0".equals(oldDevice.getLoginStatus())) {
			logNum--;
		}

		// Pruning can lower logNum further and removes stale entries from the list itself, so the
		// list.get(0) below sees only devices with live sessions.
		if (list != null && list.size() > 0) {
			logNum = getSynRedisLogNum(list, logNum, oldDevice);
		}

		// A null list (the post-registration call) skips the limit. Example with limitNum 3: three
		// live devices and a new one gives logNum 3, which is at least 3, so the limit applies.
		if (list != null && logNum >= limitNum) {
			// At the limit, a phone account using password login (type "0") is refused and shown
			// its bound number. Code-verified and phoneless logins evict a device instead.
			if (!StringUtils.isBlank(customer.getCustomerName()) && "0".equals(loginVo.getLoginVerificationType())) {
				LoginAndRegisterDTO dto = new LoginAndRegisterDTO();
				dto.setBindMobile(customer.getCustomerName());
				responseParams.setData(dto);
				return responseParams.fill(USER_LOGIN_LIMIT, "用户登录限制，请重新登录", "0");
			}

			// The first device in the list as returned by the service is marked off, its session
			// is replaced with a notice, and a push is sent. The list may be empty after pruning.
			if (list.size() > 0) {
				loginDeviceInfoService.offFirstLoginDevice(list.get(0));

				String equipmentCode = list.get(0).getEquipmentCode();
				setTokenInfo(equipmentCode, OFF_LINE_FIRST, "您的账号超过登录设备限制，当前设备被强制下线");
				messagePushUnicastByUid(list.get(0), OFF_LINE_FIRST, "您的账号超过登录设备限制，当前设备被强制下线");
			}
		}

		// 1 means a device with loginStatus "0" is reused with no database write. A device with
		// any other status is updated, and an unknown device is inserted. Any result of zero or
		// less becomes FAIL_LOGIN.
		int isSuccess = (oldDevice != null && "0".equals(oldDevice.getLoginStatus())) ? 1 : 0;
		if (oldDevice != null && !"0".equals(oldDevice.getLoginStatus())) {
			isSuccess = loginDeviceInfoService.updateDeviceInfo(loginVo, oldDevice);
		}
		if (oldDevice == null) {
			isSuccess = loginDeviceInfoService.insertNewDeviceInfo(loginVo, customer);
		}

		// logNum passed on is the count before any eviction, which successLogin uses only for
		// phoneless accounts.
		if (isSuccess > 0) {
			return successLogin(loginVo, logNum, customer, ip, oldDevice, customerService, otherPlatformInfoService, responseParams);
		} else {
			return responseParams.fill(FAIL_LOGIN, "登录失败", "0");
		}
	}

	/** BSS登录
	 * 
	 * @param responseParams
	 * @param customer
	 * @param loginVo
	 * @return
	 */
	protected ResponseParams BSSTryLogin(ResponseParams responseParams, Customer customer, LoginVo loginVo) {
		OperationUser operationUser = operationUserService.selectByUid(customer.getUid());
		if(operationUser != null && !"EXCEPTION".equals(operationUser.getStatus())){
			operationUserService.updateLoginTime(customer.getUid());
			
			BSSLoginDTO bssLoginDTO = new BSSLoginDTO();
			bssLoginDTO.setUid(operationUser.getUid());
			// BSS tokens come from the same generator as uids, with prefix "B", rather than from
			// TokenUtil.
			bssLoginDTO.setToken( CoreUtil.createCommonsCore("B", 4) );
			bssLoginDTO.setName(operationUser.getName());
			bssLoginDTO.setDepartment(operationUser.getDepartment());
			responseParams.setData(bssLoginDTO);
			
			// Only USER:TOKEN:<token> is written, with a one-hour expiry; there is no device
			// mapping and no TOKEN:INFO notice.
			redis.set("USER:TOKEN:" + bssLoginDTO.getToken(), bssLoginDTO.getUid());
			redis.expire("USER:TOKEN:" + bssLoginDTO.getToken(), 60 * 60L);//1小时
			
			return responseParams.fill(SUCCESS_LOGIN, "登录成功", "1");
		}
		
		return responseParams.fill("10001028", "该账号没有运营权限！", "0");
	}

	/**
	 * The service parameters shadow the injected fields; tryLogin passes those same fields.
	 */
	protected ResponseParams successLogin(LoginVo loginVo, int logNum, Customer customer, String ip, LoginDeviceInfo oldDevice, CustomerService customerService,
			OtherPlatformInfoService otherPlatformInfoService, ResponseParams responseParams) {
		LoginAndRegisterDTO loginDTO = new LoginAndRegisterDTO();
		loginDTO.setUid(customer.getUid());
		// A fresh random token is the default. It is replaced below only when the device's
		// existing session is still alive.
		loginDTO.setToken(TokenUtil.uuidWithoutSplitter());

		// Reusing a device with loginStatus "0": its current token is kept if it still resolves to
		// a uid. If it has expired, the new token is used. updateCustomer runs only on the other
		// branch.
		if (oldDevice != null && "0".equals(oldDevice.getLoginStatus())) {
			String token = redis.get("USER:DEVICE:NO:" + oldDevice.getEquipmentCode());
			String uid = redis.get("USER:TOKEN:" + token);

			if (!StringUtils.isBlank(uid)) {
				loginDTO.setToken(token);
			}
		} else {
			customerService.updateCustomer(customer, ip);
		}
		responseParams.setData(loginDTO);

		// The token and device mapping are written after the data is set, so the response and
		// Redis always hold the same token.
		saveTokenOnRedis(loginVo, loginDTO);

		saveLoginTypeOnRedis(customer, otherPlatformInfoService);

		// 去查验证码，如存在则删掉
		if (!StringUtils.isBlank(customer.getCustomerName()) && !StringUtils.isBlank(loginVo.getCheckCode())) {
			redis.del("MOBILE:CODE:" + customer.getCustomerName());
		}

		if (!StringUtils.isBlank(customer.getCustomerName())) {
			return responseParams.fill(SUCCESS_LOGIN, "登录成功", "1");
		} else {
			// Phoneless accounts still log in successfully (flag "1"). Reaching
			// MAX_USER_PLANTFORM_LOGIN_NUM devices only changes the response code to a prompt to
			// bind a phone.
			if (logNum >= MAX_USER_PLANTFORM_LOGIN_NUM) {
				return responseParams.fill(PLATFORM_OFF_LINE_FIRST, "您的账号存在安全隐患，建议绑定手机", "1");
			} else {
				return responseParams.fill(SUCCESS_WITHOUT_PHONE, "", "1");
			}
		}
	}

	/**
	 * Reconciles database device records with Redis. A device whose mapped token no longer
	 * resolves to a uid is marked off, removed from the caller's list, and stops counting toward
	 * logNum.
	 */
	protected int getSynRedisLogNum(List<LoginDeviceInfo> list, int logNum, LoginDeviceInfo oldDevice) {
		for (int i = 0; i < list.size(); i++) {
			LoginDeviceInfo logDev = list.get(i);
			String token = redis.get("USER:DEVICE:NO:" + logDev.getEquipmentCode());
			// A device with no token mapping is left in the list and keeps counting toward logNum.
			if (StringUtils.isBlank(token)) {
				continue;
			}

			String uid = redis.get("USER:TOKEN:" + token);
			// Missing uid means the session key has expired or been deleted while the device
			// record still shows it logged in.
			if (StringUtils.isBlank(uid)) {
				loginDeviceInfoService.offFirstLoginDevice(logDev);

				// The current device was already excluded from logNum in tryLogin. Setting its
				// status to "1" avoids a second decrement and sends tryLogin down the update path,
				// and stops successLogin from reusing its stale token.
				if (oldDevice != null && logDev.getEquipmentCode().equals(oldDevice.getEquipmentCode())) {
					oldDevice.setLoginStatus("1");
				} else {
					logNum--;
				}
				// remove(Object) followed by i-- keeps the index aligned. With [A, B, C] and B
				// stale, i goes 1, then 0, then 1, and C is examined next.
				list.remove(logDev);
				i--;
				// The notice for the dead token is dropped, so a client holding it finds no logout
				// reason.
				redis.del("USER:TOKEN:INFO:" + token);
			}
		}
		return logNum;
	}
	
	/**
	 * Creates missing downstream records keyed by uid. It runs on every non-BSS login through
	 * tryLogin, so calling it repeatedly for the same uid only fills gaps.
	 */
	protected void verifyUserInfo(Customer customer) {
		if(userService.selectAppUserByUid(customer.getUid()) == null){
			userService.userRegister(customer.getCustomerName(), customer.getUid(), customer.getStatus());
		}
		
		if(accountService.getAccountByUid(customer.getUid()) == null){
			//检测账户
			accountService.insertAccount( customer.getUid() );
		}
	}

	/**
	 * Returns true when verification fails, so callers treat true as an error. Only type "1" is
	 * checked, and a successful check does not delete the code.
	 */
	protected boolean verifyCheckCode(String loginVerificationType, String code, String customerName) {
		if ("1".equals(loginVerificationType)) {
			String checkCode = redis.get("MOBILE:CODE:" + customerName);
			if (checkCode == null || !checkCode.equals(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ends the device's current session and replaces its notice with the given code and message,
	 * keyed by the same token. A client presenting that token can then read why it was logged out.
	 */
	protected void setTokenInfo(String equipmentCode, String code, String desc) {
		String token = redis.get("USER:DEVICE:NO:" + equipmentCode);
		redis.del("USER:TOKEN:" + token);

		JSONObject object = new JSONObject();
		object.put("code", code);
		object.put("desc", desc);
		object.put("deviceNo", equipmentCode);
		redis.set("USER:TOKEN:INFO:" + token, object.toJSONString());
		// 60 * 60 * 60 = 216000 seconds, which is 60 hours, the same lifetime as the default
		// notice from saveTokenOnRedis.
		redis.expire("USER:TOKEN:INFO:" + token, 60 * 60 * 60L);// 60小时
	}

	/**
	 * Rebuilds the snapshot of which identities the account has bound. All four keys are always
	 * present, and unbound platforms hold "".
	 */
	protected void saveLoginTypeOnRedis(Customer customer, OtherPlatformInfoService otherPlatformInfoService) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("PHONE", customer.getCustomerName());
		jsonObject.put("WEIXIN", "");
		jsonObject.put("QQ", "");
		jsonObject.put("SINA", "");

		// When several links share a platform, the last one in the service's order wins. Platforms
		// other than the three named are ignored.
		List<OtherPlatformInfo> platforms = otherPlatformInfoService.selectOtherPlatformByUid(customer.getUid());
		if (platforms != null && platforms.size() > 0) {
			for (OtherPlatformInfo opi : platforms) {
				if ("WEIXIN".equals(opi.getPlatform())) {
					jsonObject.put("WEIXIN", opi.getPlatformId());
				}
				if ("QQ".equals(opi.getPlatform())) {
					jsonObject.put("QQ", opi.getPlatformId());
				}
				if ("SINA".equals(opi.getPlatform())) {
					jsonObject.put("SINA", opi.getPlatformId());
				}
			}
		}
		// No expiry is set here, and each call overwrites the whole snapshot for the uid.
		redis.set("USER:LOGIN:INFO:" + customer.getUid(), jsonObject.toJSONString());
	}

	/**
	 * Three keys per login: token to uid for 12 hours (43200 seconds), device number to token, and
	 * a default expired-login notice for the token that lasts 60 hours.
	 */
	protected void saveTokenOnRedis(LoginVo loginVo, LoginAndRegisterDTO loginDTO) {
		redis.set("USER:TOKEN:" + loginDTO.getToken(), loginDTO.getUid());
		redis.expire("USER:TOKEN:" + loginDTO.getToken(), 60 * 60 * 12L);//12小时
		// No expiry is set on the device mapping, so it can outlive its token. getSynRedisLogNum
		// and successLogin rely on that to detect dead sessions.
		redis.set("USER:DEVICE:NO:" + loginVo.getDeviceNo(), loginDTO.getToken());
		
		JSONObject object = new JSONObject();
		object.put("code", LOGIN_INFO_EXPIRE);
		object.put("desc", "登录已失效，请重新登录！");
		object.put("deviceNo", loginVo.getDeviceNo());
		// Because this notice outlives the 12-hour session key, it still exists for that token
		// after the session expires. setTokenInfo overwrites it on forced logout.
		redis.set("USER:TOKEN:INFO:" + loginDTO.getToken(), object.toJSONString());
		redis.expire("USER:TOKEN:INFO:" + loginDTO.getToken(), 60 * 60 * 60L);// 60小时
	}

	/** 單播推送
	 * 
	 * @param offLoginDevice
	 * @param code
	 * @param alertMessage
	 */
	protected static boolean messagePushUnicastByUid(LoginDeviceInfo offLoginDevice, String code, String alertMessage) {
		MessagePush messagePush = new MessagePush();
		boolean results = false;
		JSONObject json = new JSONObject();
		json.put("alert", alertMessage);
		json.put("type", code);
		json.put("uid", offLoginDevice.getUid());
		json.put("token", offLoginDevice.getDeviceToken());
		try {
			// Client type is matched case-insensitively against "ios". Every other value, blank
			// included, goes to the Android sender.
			String type = offLoginDevice.getClientType().toLowerCase();
			if ("ios".equals(type)) {
				results = messagePush.sendIOSUnicast(offLoginDevice.getDeviceToken(), json);
			} else {
				results = messagePush.sendAndroidUnicast(offLoginDevice.getDeviceToken(), json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
}

/*
 * Turns server JSON for the social features into model objects: friends and friend suggestions,
 * class groups and their members, activity adverts, and a feed of dynamics split into all and
 * changed entries. Each parser is static, catches JSONException itself and returns an empty or
 * partly filled result instead of throwing. Three friend parsers share one rule for teacher or
 * student: an explicit type of 1 or 2 wins, and any other value falls back on the source type.
 * parseAdvertisements also deletes closed adverts from the per-user local database.
 */
package com.rennonix.util;

import android.content.Context;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.Advertisement;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.NewCommitFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocialJsonParser {
	/**
	 * allKey and changeKey are both the JSON keys that parseDynamics reads and the keys of the map
	 * it returns, so callers look up results with these same fields; since they are not final,
	 * reassigning one changes both uses.
	 */
	public static String allKey = "all";// "动态"model key
	public static String changeKey = "change";//"动态"model key
	/**
	 * 科目id映射科目名称
	 * @param subjectId
	 * @return
	 */
	public static String getSubjectName(int subjectId) {
		
		// Ids 0 to 11 each map to a fixed subject name; any other id, negative or larger, falls to
		// the default branch and returns the empty string.
		String subjectName ="";
		switch (subjectId) {
		case 0:
			subjectName = "未知";//未知
			break;
		case 1:
			subjectName = "语文";//语文
			break;
		case 2:
			subjectName ="数学";//数学
					break;
		case 3:
			subjectName ="英语";//英语
					break;
		case 4:
			subjectName ="物理";//物理
					break;
		case 5:
			subjectName ="化学";//化学
					break;
		case 6:
			subjectName ="历史";//历史
					break;
		case 7:
			subjectName ="地理";//地理
					break;
		case 8:
			subjectName ="生物";//生物
					break;
		case 9:
			subjectName ="科学";//科学
					break;
		case 10:
			subjectName ="信息技术";//信息技术
					break;
		case 11:
			subjectName ="政治";//政治
					break;

		default:
			break;
		}
		 return subjectName;
		
	}

	/**
	 * Parses a JSON array of friend objects from raw text. Unlike parseFriendArray, an empty
	 * friend type marks the friend as a student, the subject text is trimmed before parsing, and
	 * userShield decides the receive flag.
	 */
	public static List<CicleFriendBean> parseFriendList(String friendListRaw) {

		List<CicleFriendBean> cicles = new ArrayList<CicleFriendBean>();

		try {
			if (friendListRaw != "") {
				JSONArray array = new JSONArray(friendListRaw);
				for (int i = 0; i < array.length(); i++) {
					CicleFriendBean bean = new CicleFriendBean();
					JSONObject object = array.getJSONObject(i);
					String userCity = object.optString("userCity");// 城市
					String userId = object.optString("userId");// 用户id
					String userNick = object.optString("userNick");// 用户昵称
					String userProvince = object.optString("userProvince");// 省份
					String userSex = object.optString("userSex");// 性别

					// Sex is set only for "1" or "2"; any other value leaves the bean's sex
					// untouched.
					if (userSex.equals("1")) {
						bean.setSix(1);
					}
					if (userSex.equals("2")) {
						bean.setSix(2);
					}
					String userSourceType = object.optString("userSourceType");// 用户来源类型
					if (userSourceType != null) {
						int _userSourceType = Integer.parseInt(userSourceType);// 用户来源类型
						bean.setFriendType(_userSourceType);
					}
					String userFriendType = object.optString("userFriendType");// 好友类型
					if (userFriendType != null && !"".equals(userFriendType)) {
						int _userFriendType = Integer.parseInt(userFriendType);// 好友类型

						if (_userFriendType == 1) {
							bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);

						}
						if (_userFriendType == 2) {
							bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);

						}

						// The fallback reads getFriendType, which the source type was stored into
						// above, so that block must stay before this one. For example,
						// userFriendType "3" with userSourceType "1" gives a teacher, while "3"
						// with "2" gives a student.
						if (_userFriendType != 1) {
							if (_userFriendType != 2) {
								if (bean.getFriendType() == 1) {// 以来源类型为主
									bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);

								} else {
									bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);

								}
							}
						}

					} else {
						// An empty friend type makes the friend a student without looking at the
						// source type.
						bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);
					}
					String userSubject = object.optString("userSubject");// 用户科目
					if (userSubject != null && !"".equals(userSubject)) {
						// The subject text is trimmed before parsing, so a padded value such as "
						// 3 " gives 3; an empty value gives subject 0.
						int _userSubject = Integer.parseInt(userSubject.toString().trim());// 用户科目
						bean.setSubject(_userSubject);
					} else {
						bean.setSubject(0);
					}

					String userWeixiaoId = object.optString("userWeixiaoId");// 微校ID
					String userUrl = object.optString("userUrl");// 主页Url
					String userIcon = object.optString("userIcon");// 头像
					int userShield = object.optInt("userShield");// 是否接受
					// optInt returns 0 for a missing or non-numeric userShield, so both 0 and a
					// missing key store 1; any other value is stored as given.
					if(userShield!=0){
						bean.setIfReceive(userShield);						
					}else{
						bean.setIfReceive(1);
					}
					

					bean.setSencondArea(userCity);// 城市
					bean.setFriendID(userId);// 用户id
					bean.setNickName(userNick);// 用户昵称
					bean.setFristArea(userProvince);// 省份

					bean.setWeiXiaoId(userWeixiaoId);// 微校id
					bean.setFriendHomePage(userUrl);// 主页url
					bean.setPhotoIcon(userIcon);// 头像

					cicles.add(bean);
				}
			}
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		return cicles;
	}
	
	/**
	 * Parses the adverts under the "new" key and, as a side effect, deletes the adverts listed
	 * under "close" from the local database; the context is used only for that deletion.
	 */
	public static List<Advertisement> parseAdvertisements(String jsonRaw,Context context){
		
		List<Advertisement> advertisements = new ArrayList<Advertisement>();
		try {
			JSONObject object = new JSONObject(jsonRaw);
			JSONArray array = object.optJSONArray("new");
			if(array!=null){				
				for(int i=0;i<array.length();i++){
					JSONObject _obj = array.getJSONObject(i);
					Advertisement advertisement = new Advertisement();
					
					
					String activeId = _obj.optString("activityId");
					String activeIcon = _obj.optString("activityIcon");
					String activeUrl = _obj.optString("activityUrl");
					String activityUpdateTime = _obj.optString("activityUpdateTime");
					String activityTitle = _obj.optString("activityTitle");
					String activityShareUrl = _obj.optString("activityShareUrl");
					String activityShareIcon = _obj.optString("activityShareIcon");
					String activityButtonTitle1 = _obj.optString("activityButtonTitle1");
					String activityButtonUrl1 = _obj.optString("activityButtonUrl1");
					String activityButtonTitle2 = _obj.optString("activityButtonTitle2");
					String activityButtonUrl2 = _obj.optString("activityButtonUrl2");
					
					advertisement.setId(activeId);
					advertisement.setImageIcon(activeIcon);
					advertisement.setUrl(activeUrl);
					advertisement.setUpdateTime(activityUpdateTime);
					advertisement.setTitle(activityTitle);
					advertisement.setShareUrl(activityShareUrl);
					advertisement.setShareIcon(activityShareIcon);
					// The first button's title and URL become the detail title and URL, and the
					// second button's become the intergra title and integray URL.
					advertisement.setDetailTitle(activityButtonTitle1);
					advertisement.setDetailUrl(activityButtonUrl1);
					advertisement.setIntergraTitle(activityButtonTitle2);
					advertisement.setIntegrayUrl(activityButtonUrl2);
					
					advertisements.add(advertisement);
				}
			}
			
			// 已关闭的活动从本地数据库中删除
			JSONArray close = object.optJSONArray("close");
			// The ids are collected first and removed in one deleteAdvertisement call, on the
			// database opened for the user id of the session loaded from the context. A
			// JSONException while reading the close list still returns every advert already parsed
			// from "new".
			if (close!=null && close.length()>0) {
				List<String> ids = new ArrayList<String>();
				
				IMDBMannger mDataBaseMannger = IMDBMannger
						.getInstance(
								context,
								UserSession.loadSession(context).user
										.getUserid());
				for(int i=0;i<close.length();i++){
					ids.add(close.getJSONObject(i).optString("activityId"));
				}
				mDataBaseMannger.deleteAdvertisement(ids);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return advertisements;
	}

	/**
	 * 解析班群信息JSONArray
	 * 
	 * @param jsonRaw
	 * @return 获取班群信息集合
	 */
	public static List<CicleBean> parseGroupList(JSONArray jsonRaw) {

		// The input is an already parsed JSONArray, so only a bad element throws JSONException,
		// and entries before it are kept. Numeric fields use optInt and default to 0 when they are
		// missing or not numeric.
		List<CicleBean> cicles = new ArrayList<CicleBean>();
		try {
			for (int i = 0; i < jsonRaw.length(); i++) {
				CicleBean bean = new CicleBean();
				JSONObject object = jsonRaw.getJSONObject(i);
				int groupAveCourseFee = object.optInt("groupAveCourseFee");
				bean.setAverageReward(groupAveCourseFee);// 班群平均课酬
				int groupCommend = object.optInt("groupCommend");
				bean.setCommend(groupCommend);// 班群推荐
				String groupId = object.optString("groupId");// 班群id
				bean.setGroupId(groupId);
				String groupMainWeixiaoId = object.optString("groupMainWeixiaoId");// 创建人微校号
				bean.setGroupOwnerWeiXiaoId(groupMainWeixiaoId);
				String groupNick = object.optString("groupNick");
				bean.setGroupNickName(groupNick);//返回班群名称
				int groupSize = object.optInt("groupSize");
				bean.setSize(groupSize);//班群规模
				int groupStudents = object.optInt("groupStudents");//学生数量
				bean.setGroupStuBase(groupStudents);
				int groupTotalMumber = object.optInt("groupTotalMumber");//班群总人数
				bean.setGroupBase(groupTotalMumber);
				String groupJoinTime = object.optString("groupJoinTime");//班群加入时间
				bean.setJoinTime(groupJoinTime);
				
				cicles.add(bean);
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cicles;
	}
	/**
	 * 解析班群信息
	 * @param jsonRaw
	 * @return 获取班群信息
	 */
	public static CicleBean parseGroup(String jsonRaw) {
		
		// Reads a single group object. Here the member count comes from groupNumbers rather than
		// the list's groupTotalMumber, and fee, student count and total are not read. If the text
		// is not a JSON object, the bean comes back with no fields set.
		CicleBean bean = new CicleBean();
		try {
			JSONObject object = new JSONObject(jsonRaw);
				String groupId = object.optString("groupId");
				String groupNick = object.optString("groupNick");
				int groupSize = object.optInt("groupSize");
				int groupCommend = object.optInt("groupCommend");
				String id = object.optString("groupMainWeixiaoId");
				int groupNum = object.optInt("groupNumbers");
				String joinTime = object.optString("groupJoinTime");
				
				bean.setGroupOwnerWeiXiaoId(id);
				bean.setGroupId(groupId);// 班群id
				bean.setGroupNickName(groupNick);
				bean.setSize(groupSize);//班群规模
				bean.setCommend(groupCommend);
				bean.setGroupNumbers(groupNum);
				bean.setJoinTime(joinTime);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	

	/**
	 * 解析朋友信息列表Array
	 * 
	 * @param jsonRaw
	 *            获取朋友列表
	 */
	public static List<CicleFriendBean> parseFriendArray(JSONArray jsonRaw) {

		// Uses the same mapping as parseFriendList, with these differences: the source type is
		// parsed only when it is not empty, an empty friend type leaves teacher or student unset,
		// the subject is not trimmed, and the receive flag is always 1.
		List<CicleFriendBean> cicles = new ArrayList<CicleFriendBean>();

		try {
			for (int i = 0; i < jsonRaw.length(); i++) {
				CicleFriendBean bean = new CicleFriendBean();
				JSONObject object = jsonRaw.getJSONObject(i);
				String userCity = object.optString("userCity");// 城市
				String userId = object.optString("userId");// 用户id
				String userNick = object.optString("userNick");// 用户昵称
				String userProvince = object.optString("userProvince");// 省份
				String userSex = object.optString("userSex");// 性别

				if (userSex.equals("1")) {
					bean.setSix(1);
				}
				if (userSex.equals("2")) {
					bean.setSix(2);
				}
				String userSourceType = object.optString("userSourceType");// 用户来源类型
				if (userSourceType != null && !"".equals(userSourceType)) {
					int _userSourceType = Integer.parseInt(userSourceType);// 用户来源类型
					bean.setFriendType(_userSourceType);
				}
				String userFriendType = object.optString("userFriendType");// 好友类型
				if (userFriendType != null && !"".equals(userFriendType)) {
					int _userFriendType = Integer.parseInt(userFriendType);// 好友类型

					if (_userFriendType == 1) {
						bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);
					}
					if (_userFriendType == 2) {
						bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);

					}
					if (_userFriendType != 1) {
						if (_userFriendType != 2) {
							if (bean.getFriendType() == 1) {// 以来源类型为主
								bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);

							} else {
								bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);

							}
						}
					}
				}

				String userSubject = object.optString("userSubject");// 用户科目
				if (userSubject != null && !"".equals(userSubject)) {
					int _userSubject = Integer.parseInt(userSubject);// 用户科目
					bean.setSubject(_userSubject);
				} else {
					bean.setSubject(0);
				}

				String userWeixiaoId = object.optString("userWeixiaoId");// 微校ID
				String userUrl = object.optString("userUrl");// 主页Url
				String userIcon = object.optString("userIcon");// 头像

				bean.setSencondArea(userCity);// 城市
				bean.setFriendID(userId);// 用户id
				bean.setNickName(userNick);// 用户昵称
				bean.setFristArea(userProvince);// 省份

				bean.setWeiXiaoId(userWeixiaoId);// 微校id
				bean.setFriendHomePage(userUrl);// 主页url
				bean.setPhotoIcon(userIcon);// 头像
				
				bean.setIfReceive(1);
				cicles.add(bean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cicles;
	}
	/**
	 * 解析单个朋友信息
	 * @param jsonRaw
	 * @return 获取朋友信息
	 */
	public static CicleFriendBean parseFriend(String jsonRaw) {

		

		// The bean is created before the try, so a parse failure returns it empty rather than
		// null.
		CicleFriendBean bean = new CicleFriendBean();
		try {
			JSONObject object = new JSONObject(jsonRaw);
			String userWeixiaoId = object.optString("userWeixiaoId");
			String userId = object.optString("userId");
			String userNick = object.optString("userNick");
			String userIcon = object.optString("userIcon");
			String userUrl = object.optString("userUrl");
			String userProvince = object.optString("userProvince");
			String userCity = object.optString("userCity");
			// getInt is used for subject, type, source type and sex, so if any of them is missing
			// or not numeric, the JSONException skips every setter below and the bean comes back
			// with nothing set.
			int userSubject = object.getInt("userSubject");
			int userType = object.getInt("userType");
			int friendType = object.getInt("userSourceType");
			int userSex = object.getInt("userSex");			

			if (userType == 1) {
				bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);// 用户类型
			}
			if (userType == 2) {
				bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);// 用户类型

			}
			// A user type other than 1 or 2 falls back on the source type: 1 gives teacher and
			// anything else gives student.
			if (userType != 1) {
				if (userType != 2) {
					if (friendType == 1) {
						bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);// 用户类型

					} else {
						bean.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);// 用户类型

					}
				}
			}
			bean.setWeiXiaoId(userWeixiaoId);
			bean.setFriendID(userId);// 用户id
			bean.setNickName(userNick);// 用户昵称
			bean.setPhotoIcon(userIcon);
			bean.setFriendHomePage(userUrl);
			bean.setFristArea(userProvince);// 省份
			bean.setSencondArea(userCity);// 城市
			bean.setSubject(userSubject);
			bean.setFriendType(friendType);// 用户来源类型
			bean.setSix(userSex);
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;

	}

	/**
	 * 解析班群成员列表
	 * 
	 * @param jsonRaw
	 *            获取班群成员列表
	 */
	public static List<CicleFriendBean> parseGroupMembers(String jsonRaw) {
		// Group member objects use keys starting with "group" and are mapped onto friend beans.
		// Only the id, icon, subject, weixiao id, nick and home page are set, and the subject is 0
		// when missing.
		List<CicleFriendBean> friends = new ArrayList<CicleFriendBean>();
		try {
			JSONArray jsonArray = new JSONArray(jsonRaw);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				CicleFriendBean friend = new CicleFriendBean();

				String groupUserId = jsonObject.optString("groupUserId");
				String groupUserIcon = jsonObject.optString("groupUserIcon");
				int groupUserSubject = jsonObject.optInt("groupUserSubject");
				String groupWeixiaoId = jsonObject.optString("groupWeixiaoId");
				String groupUserNick = jsonObject.optString("groupUserNick");
				String groupUserUrl = jsonObject.optString("groupUserUrl");
				
				friend.setFriendID(groupUserId);
				friend.setPhotoIcon(groupUserIcon);
				friend.setSubject(groupUserSubject);
				friend.setWeiXiaoId(groupWeixiaoId);
				friend.setNickName(groupUserNick);
				friend.setFriendHomePage(groupUserUrl);
				
				friends.add(friend);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return friends;
	}

	/**
	 * 解析新好友列表
	 * 
	 * @param jsonRaw
	 *            获取新好友NewCommitFriend
	 */
	public static List<NewCommitFriend> parseNewCommitFriends(String jsonRaw) {
		List<NewCommitFriend> newCommitFriends = new ArrayList<NewCommitFriend>();
		try {
			JSONArray jsonArray = new JSONArray(jsonRaw);
			for (int i = 0; i < jsonArray.length(); i++) {
				NewCommitFriend newCommitFriend = new NewCommitFriend();
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				// commenFriends is read with getJSONArray, so an entry without it throws and ends
				// the whole parse, returning only the earlier entries; its elements are copied as
				// strings in order.
				JSONArray commenFriends = jsonObject
						.getJSONArray("commenFriends");// 共同好友
				String[] objects = new String[commenFriends.length()];
				for (int j = 0; j < commenFriends.length(); j++) {
					objects[j] = commenFriends.getString(j);
				}

				// The student count, parent count and subject are kept as the strings read,
				// without parsing them as numbers.
				String friendCity = jsonObject.optString("friendCity");
				String friendIcon = jsonObject.optString("friendIcon");
				String friendNick = jsonObject.optString("friendNick");
				String friendUrl = jsonObject.optString("friendUrl");
				String friendStudents = jsonObject.optString("friendStudents");
				String friendParents = jsonObject.optString("friendParents");
				String friendProvince = jsonObject.optString("friendProvince");
				String friendSubject = jsonObject.optString("friendSubject");
				String friendId = jsonObject.optString("friendId");
				String friendWeixiaoId = jsonObject.optString("friendWeixiaoId");

				newCommitFriend.setCommentFriends(objects);
				newCommitFriend.setCity(friendCity);
				newCommitFriend.setImageUrl(friendIcon);
				newCommitFriend.setNickName(friendNick);
				newCommitFriend.setHomePage(friendUrl);
				newCommitFriend.setStudentCount(friendStudents);
				newCommitFriend.setParentCount(friendParents);
				newCommitFriend.setProvince(friendProvince);
				newCommitFriend.setSubject(friendSubject);

				newCommitFriend.setFriendId(friendId);
				newCommitFriend.setWeiXiaoId(friendWeixiaoId);

				newCommitFriends.add(newCommitFriend);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newCommitFriends;
	}

	/**
	 * Every field uses optString or optInt, so missing keys give empty strings or 0 rather than an
	 * exception. userType is stored as read, without the mapping to teacher or student constants
	 * that the other friend parsers apply.
	 */
	public static CicleFriendBean parseFriendInfo(String jsonRaw) {
		CicleFriendBean mCicleFriendBean = new CicleFriendBean();
		try {
			JSONObject jsonObject = new JSONObject(jsonRaw);

			mCicleFriendBean.setWeiXiaoId(jsonObject
					.optString("userWeixiaoId"));
			mCicleFriendBean.setFriendID(jsonObject.optString("userId"));// 用户id
			mCicleFriendBean.setNickName(jsonObject.optString("userNick"));// 用户昵称
			mCicleFriendBean.setPhotoIcon(jsonObject.optString("userIcon"));// 头像
			mCicleFriendBean.setSubject(jsonObject.optInt("userSubject"));// 科目
			mCicleFriendBean.setFriendHomePage(jsonObject.optString("userUrl"));// 主页地址
			mCicleFriendBean.setTeacherORstudent(jsonObject.optInt("userType"));// 用户类型

			mCicleFriendBean.setFriendType(jsonObject.optInt("userSourceType"));// 用户来源类型
			mCicleFriendBean.setSix(jsonObject.optInt("userSex"));// 性别
			mCicleFriendBean.setFristArea(jsonObject.optString("userProvince"));
			mCicleFriendBean.setSencondArea(jsonObject.optString("userCity"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mCicleFriendBean;
	}

	public static Map<String, List<DynamicBean>> parseDynamics(String jsonRaw) {
		// The map and both lists are created before the try and put into the map after it, so the
		// result always has both keys, holding empty or partly filled lists when parsing fails.
		Map<String, List<DynamicBean>> map = new HashMap<String, List<DynamicBean>>();
		List<DynamicBean> dynamicBeans = new ArrayList<DynamicBean>();
		List<DynamicBean> dynamicBeans2 = new ArrayList<DynamicBean>();

		try {
			JSONObject obj = new JSONObject(jsonRaw);
			// The all array is required through getJSONArray, while the change array is optional.
			// If the all array is missing, control jumps to the handler and both lists stay empty.
			JSONArray jsonArray = obj.getJSONArray(allKey);
			JSONArray array = obj.optJSONArray(changeKey);
			for (int j = 0; j < jsonArray.length(); j++) {
				JSONObject jsonObject = jsonArray.getJSONObject(j);

				String dynamicContent = jsonObject.optString("dynamicContent");// 朋友动态内容
																				// 类型：String
				String dynamicId = jsonObject.optString("dynamicId");// 朋友动态Id
																		// 类型：String
				int dynamicInfoGetMode = jsonObject
						.optInt("dynamicInfoGetMode");// 朋友动态信息获取模式
														// 类型：Int
				int dynamicInfoType = jsonObject.optInt("dynamicInfoType");// 朋友动态展现类型
																			// 类型：int
				int dynamicIsFavorite= jsonObject.optInt("dynamicIsFavorite");
				int dynamicIsPraise = jsonObject.optInt("dynamicIsPraise");// 朋友动态有无点赞
																			// 类型：int
				int dynamicPraises = jsonObject.optInt("dynamicPraises");// 朋友动态点赞次数
																			// 类型：int
				int dynamicReadTimes = jsonObject.optInt("dynamicReadTimes");// 朋友动态阅读次数
																				// 类型：int
				String dynamicTime = jsonObject.optString("dynamicTime");// 朋友动态时间
																			// 类型：String
				String dynamicUrl = jsonObject.optString("dynamicUrl");// 朋友动态链接URL
																		// 类型：String
				String dynamicUrlImage = jsonObject
						.optString("dynamicUrlImage");// 朋友动态链接图片URL
														// 类型：String
				String publisherId = jsonObject.optString("publisherId");// 发表人Id
																			// 类型：String
				JSONArray dynamicImage = jsonObject
						.optJSONArray("dynamicImage");// 图片内容JSONArray
				// images stays null when dynamicImage is missing or empty, and then setImages is
				// skipped, so the bean keeps its own default.
				String[] images = null;
				if (dynamicImage != null && dynamicImage.length() > 0) {// 判断是否有图片数据
					images = new String[dynamicImage.length()];
					for (int k = 0; k < dynamicImage.length(); k++) {
						images[k] = dynamicImage.getString(k);
					}
				}

				DynamicBean mDynamicBean = new DynamicBean();

				mDynamicBean.setDynamicContent(dynamicContent);
				mDynamicBean.setDynamicId(dynamicId);
				// The get mode becomes the dynamic type and the info type becomes the show type.
				// The is-praise flag goes to setCanPraise, the praise count to the praise time,
				// and the read count to the read time.
				mDynamicBean.setDynamicType(dynamicInfoGetMode);
				mDynamicBean.setDynamicShowType(dynamicInfoType);
				mDynamicBean.setDynamicIsFavorite(dynamicIsFavorite);
				mDynamicBean.setCanPraise(dynamicIsPraise);
				mDynamicBean.setDynamicPraiseTime(dynamicPraises);
				mDynamicBean.setDynamicReadTime(dynamicReadTimes);
				mDynamicBean.setDynamicTime(dynamicTime);
				mDynamicBean.setDynamicUrl(dynamicUrl);
				mDynamicBean.setDynamicUrlIcon(dynamicUrlImage);
				mDynamicBean.setPublisherId(publisherId);
				if (images != null) {
					mDynamicBean.setImages(images);
				}

				dynamicBeans.add(mDynamicBean);

			}
			// Changed entries carry only the id, favorite flag, praise and read counts and
			// publisher id, and the other fields of these beans stay unset. They are parsed after
			// the all array, so an error there leaves this list empty.
			if (array!=null&& array.length()>0) {
				
				for (int j = 0; j < array.length(); j++) {
					JSONObject jsonObject = array.getJSONObject(j);

					String dynamicId = jsonObject.optString("dynamicId");// 朋友动态Id
																			// 类型：String
					int dynamicIsFavorite= jsonObject.optInt("dynamicIsFavorite");
					int dynamicPraises = jsonObject.optInt("dynamicPraises");// 朋友动态点赞次数
																				// 类型：int
					int dynamicReadTimes = jsonObject.optInt("dynamicReadTimes");// 朋友动态阅读次数
																					// 类型：int
					String publisherId = jsonObject.optString("publisherId");// 发表人Id

					DynamicBean mDynamicBean = new DynamicBean();

					mDynamicBean.setDynamicId(dynamicId);
					mDynamicBean.setDynamicIsFavorite(dynamicIsFavorite);
					mDynamicBean.setDynamicPraiseTime(dynamicPraises);
					mDynamicBean.setDynamicReadTime(dynamicReadTimes);
					mDynamicBean.setPublisherId(publisherId);
					
					dynamicBeans2.add(mDynamicBean);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put(allKey, dynamicBeans);// 全部动态
		map.put(changeKey, dynamicBeans2);// 有变化的动态
		return map;

	}

}

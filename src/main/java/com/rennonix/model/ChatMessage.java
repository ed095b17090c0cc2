/*
 * Holds one chat message: sender and receiver ids and resources, message id, content, type, time,
 * read flag and group, plus an attached friend bean, a second bean, a free-form object, a
 * conversation id and a state. Three constructors fill more and more of these fields, and setters
 * can fill the rest later. toString prints every field on one line. The class only stores values
 * and checks none of them.
 */
package com.rennonix.model;

public class ChatMessage {
	/**
	 * Codes for chat_type. Nothing here checks that chat_type holds one of them, so any int can be
	 * stored.
	 */
	public static final int MESSAGE_TYPE = 1;
	public static final int IMG_TYPE = 2;
	public static final int SOUND_TYPE = 3;
	public static final int COURSE_TYPE = 5;
	public static final int URL_TYPE = 6;
	public static final int RECOMMED_TECHER = 7;
	public static final int RECOMMED_PARENDT= 8;
	/**
	 * Codes for is_read, where 1 is unread and 0 is read. A message built with the no-argument
	 * constructor therefore starts as read, because the int field defaults to 0.
	 */
	public static final int NOREAD=1;
	public static final int READ=0;
	private String from_id;
	private String from_source;
	private String to_id;
	private String to_resource;
	private String chat_id;
	private String chat_content;
	private int chat_type;
	private String chat_time;
	private int is_read;//1是未读
	private String group_id;
	/**
	 * Reached through getUserIcon and setUserIcon rather than accessors named after the field, and
	 * printed under the label userIcon by toString.
	 */
	private CicleFriendBean friend;
	private int chat_state;
	private Object object;
	private String conversion_id;
	private TearnWeiXiaoBean weixaotrean;

	public ChatMessage() {
		super();
	}
	/**
	 * Leaves friend, object, conversion_id, weixaotrean and chat_state at their defaults, which
	 * are null or 0.
	 */
	public ChatMessage(String from_id, String from_source, String to_id,
			String to_resource, String chat_id, String chat_content,
			int chat_type, String chat_time, int is_read, String group_id) {
		super();
		this.from_id = from_id;
		this.from_source = from_source;
		this.to_id = to_id;
		this.to_resource = to_resource;
		this.chat_id = chat_id;
		this.chat_content = chat_content;
		this.chat_type = chat_type;
		this.chat_time = chat_time;
		this.is_read = is_read;
		this.group_id = group_id;
	}
	/**
	 * Same as the ten-argument constructor plus the friend bean; object, conversion_id,
	 * weixaotrean and chat_state stay null or 0.
	 */
	public ChatMessage(String from_id, String from_source, String to_id,
			String to_resource, String chat_id, String chat_content,
			int chat_type, String chat_time, int is_read,
			String group_id, CicleFriendBean friend) {
		super();
		this.from_id = from_id;
		this.from_source = from_source;
		this.to_id = to_id;
		this.to_resource = to_resource;
		this.chat_id = chat_id;
		this.chat_content = chat_content;
		this.chat_type = chat_type;
		this.chat_time = chat_time;
		this.is_read = is_read;
		this.group_id = group_id;
		this.friend = friend;
	}
	/**
	 * Sets every field. The last three parameters come as conversion_id, weixaotrean, chat_state,
	 * which is not the order the fields are declared in, so callers must pass them in this
	 * positional order.
	 */
	public ChatMessage(String from_id, String from_source, String to_id,
			String to_resource, String chat_id, String chat_content,
			int chat_type, String chat_time, int is_read,
			String group_id, CicleFriendBean friend, Object object,
			String conversion_id,TearnWeiXiaoBean weixaotrean,int chat_state) {
		super();
		this.from_id = from_id;
		this.from_source = from_source;
		this.to_id = to_id;
		this.to_resource = to_resource;
		this.chat_id = chat_id;
		this.chat_content = chat_content;
		this.chat_type = chat_type;
		this.chat_time = chat_time;
		this.is_read = is_read;
		this.group_id = group_id;
		this.friend = friend;
		this.object = object;
		this.conversion_id = conversion_id;
		this.weixaotrean = weixaotrean;
		this.chat_state=chat_state;
	}
	public String getChat_content() {
		return chat_content;
	}
	public String getChat_id() {
		return chat_id;
	}
	public int getChat_state() {
		return chat_state;
	}
	public String getChat_time() {
		return chat_time;
	}
	public int getChat_type() {
		return chat_type;
	}
	public String getConversion_id() {
		return conversion_id;
	}
	public String getFrom_id() {
		return from_id;
	}
	public String getFrom_source() {
		return from_source;
	}
	public String getGroup_id() {
		return group_id;
	}
	public int getIs_read() {
		return is_read;
	}
	public Object getObject() {
		return object;
	}
	public String getTo_id() {
		return to_id;
	}

	public String getTo_resource() {
		return to_resource;
	}
	/**
	 * Returns the friend bean; there is no separate icon field behind this getter.
	 */
	public CicleFriendBean getUserIcon() {
		return friend;
	}
	public TearnWeiXiaoBean getWeixaotrean() {
		return weixaotrean;
	}

	public void setChat_content(String chat_content) {
		this.chat_content = chat_content;
	}
	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}
	public void setChat_state(int chat_state) {
		this.chat_state = chat_state;
	}
	public void setChat_time(String chat_time) {
		this.chat_time = chat_time;
	}
	public void setChat_type(int chat_type) {
		this.chat_type = chat_type;
	}
	public void setConversion_id(String conversion_id) {
		this.conversion_id = conversion_id;
	}
	public void setFrom_id(String from_id) {
		this.from_id = from_id;
	}
	public void setFrom_source(String from_source) {
		this.from_source = from_source;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public void setTo_id(String to_id) {
		this.to_id = to_id;
	}
	public void setTo_resource(String to_resource) {
		this.to_resource = to_resource;
	}

	public void setUserIcon(CicleFriendBean friend) {
		this.friend = friend;
	}
	public void setWeixaotrean(TearnWeiXiaoBean weixaotrean) {
		this.weixaotrean = weixaotrean;
	}
	@Override
	public String toString() {
		return "ChatMessage [from_id=" + from_id + ", from_source="
				+ from_source + ", to_id=" + to_id + ", to_resource="
				+ to_resource + ", chat_id=" + chat_id + ", chat_content="
				+ chat_content + ", chat_type=" + chat_type + ", chat_time="
				+ chat_time + ", is_read=" + is_read + ", group_id=" + group_id
				+ ", userIcon="
				+ friend + ", object=" + object
				+ ", conversion_id=" + conversion_id + ", weixaotrean=" + weixaotrean
				+ ", chat_state=" + chat_state + "]";
	}

}

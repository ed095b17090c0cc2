/*
 * Holds the table names, create statements and query strings of the local SQLite database, along
 * with column-name constants that are used to build some of those statements. Each create
 * statement uses "if not exists", so running it again on an existing table does nothing. BSYSQL
 * and the queries below depend on these names, so a column rename must be carried through every
 * string that mentions it.
 */
package com.rennonix.imdb;

import android.provider.BaseColumns;

/**
 * Table names, column names and SQL statements of the local database.
 */ 
public class CustomSQL {
	public static final String sQL_HAS_COLUNMS_GROUP_TABLE= "PRAGMA table_info(group_table)";
	
	/**
	 * The single placeholder is compared with lower(name), so the bound value must already be
	 * lowercase, e.g. "group_table"; the query returns the stored create statement, and an absent
	 * table returns no row.
	 */
	public static final String SQL_HAS_TABLE = "select [sql] from sqlite_master where [type] = 'table' and lower(name) = ?";
	
	public static final String WEIXIAO_TEARN_TABLE = "weixiao_tearn_table";
	
	/**
	 * The table name is written as a literal here rather than taken from WEIXIAO_TEARN_TABLE, so
	 * renaming the constant alone leaves this statement unchanged; rows are keyed by chat_id.
	 */
	public static final String SQL_CREATE_WEIXIAO_TEARN_TABLE = "create table if not exists weixiao_tearn_table(content_id varchar(64),content_title varchar(64),content_icon varchar(64)," +
			"content_desc varchar(256),content_type varchar(64),content_time varchar(64),content_url varchar(64),content_state varchar(64),chat_id varchar(64) PRIMARY KEY," +
			"conversion_id varchar(64),is_read smallint)";

	public static final String DYNAMIC_IMAGES_TABLE = "dynamic_image_table";
	
	/**
	 * Expands to image_id varchar(32), image_path varchar(64) with a composite key, so one image
	 * id may have many paths but the same pair cannot be stored twice.
	 */
	public static final String SQL_CREATE_IMAGES_TABLE = "create table if not exists " + DYNAMIC_IMAGES_TABLE
			+ "(" + "image_id" + " varchar(" + 32 + ")," + "image_path" + " varchar(" + 64 + ")," + "primary key(image_id,image_path)"
			+");";
	
	
	public static final String RECOMMEND_CICLE = "recommend_cicle_table";
	
	/**
	 * Keyed by group_id, which allows one row per recommended group; the flags allow_recommend,
	 * is_read and is_apply are stored as smallint.
	 */
	public static final String SQL_CREATE_RECOMMEND_CICLE_TABLE = "create table if not exists " + RECOMMEND_CICLE 
			+ "(" + "group_id" + " varchar(" + 64 + ")" + " PRIMARY KEY," + "group_nickname" + " varchar(" + 64 + ")," + "group_ownername" + " varchar(" + 64 + ")," + 
			"group_owner_nick" + " varchar(" + 64 + ")," + "group_owner_subject" + " varchar(" + 3 + ")," + "group_owner_url" + " varchar(" + 64 + ")," + "group_owner_icon" + " varchar(" + 64 + ")," + 
			"group_size" + " integer," + "allow_recommend" + " smallint," + "group_contacts" + " integer," + "average_reward" + " integer," + "group_students" + " integer," + 
			"group_numbers" + " integer," + "group_friends" + " integer," + "is_read" + " smallint," + "is_apply smallint)";
	
	/** 推荐圈子群表格 */
	public static final String RECOMMEND_CICLE_USER ="recommend_cicle_user_table";

	/**
	 * The key is group_id alone, so this table holds at most one user row per group, unlike
	 * group_user_table, which is keyed by the pair.
	 */
	public static final String SQL_CREATE_RECOMMEND_CICLE_USER_TABLE = "create table if not exists " + RECOMMEND_CICLE_USER
			+ "(" + "group_id" + " varchar(" + 64 + ")" + " PRIMARY KEY," + "group_user_weixiao_id" + 
			" varchar(" + 64 + ")," + "group_user_is_owner" + " smallint)";
	
	
	/** 广告浏览记录表格 */
	public static final String ADVERTISEMENT_TABLE = "advertisement_table"; 
	
	/** 广告浏览记录表创建语句 */
	public static final String SQL_CREATE_ADVERTISEMENT_TABLE = "create table if not exists "
			+ ADVERTISEMENT_TABLE + "(" 
			+ "id" + " varchar(" + 64 + ")" + " PRIMARY KEY," 
			+ "url" + " varchar(" +64 + ")," 
			+ "share_url" + " varchar(" +64 + ")," 
			+ "share_icon" + " varchar(" +64 + ")," 
			+ "title" + " varchar(" +64 + ")," 
			+ "detail_title" + " varchar(" +64 + ")," 
			+ "intergra_title" + " varchar(" +64 + ")," 
			+ "update_time" + " varchar(" +32 + ")," 
			+ "image_icon" + " varchar(" +64 + ")," 
			+ "detail_url" + " varchar(" +64 + ")," 
			+ "integray_url" + " varchar(" +64 + "))";
	
	
	/** 通讯录表格 */
	public static final String SQL_CREATE_ADDRESS_TABLE = "CREATE TABLE IF NOT EXISTS address_table" 
			+ "("  
			+ "contact_id" + " integer" 
			+ "," 
			+ "address_book_mobile" + " varchar(" 
			+ 20 + ")" +" PRIMARY KEY,"
			+ "address_book_weixiao_id" + " varchar(" 
			+ 11 + ")," 
			+ "address_book_user_id" + " varchar(" 
			+ 64 + ")," 
			+ "address_book_icon" + " varchar(" 
			+ 64 + ")," 
			+ "address_book_url" + " varchar(" 
			+ 64 + ")," 
			+ "address_book_card" + " smallint," 
			+ "address_book_from" + " smallint," 
			+ "address_book_subject" + " varchar(" 
			+ 32 + ")," 
			+ "address_book_nick" + " varchar(" 
			+ 64 + ")," 
			+ "address_book_sex" + " smallint," 
			+ "address_book_city" + " varchar(" 
			+ 64 + ")," 
			+ "address_book_area" + " varchar(" 
			+ 64 + ")," 
			+ "address_book_name" + " varchar(" 
			+ 64 + ")," 
			+ "address_book_py" + " varchar(" 
			+ 32 + ")," 
			+ "address_book_state" + " smallint," 
			+ "address_book_version" + " integer ," 
			+ "address_book_deleted" + " smallint)";
	
	
	/**
	 * Rows are keyed by (dynamic_id, publisher_id); dynamic_time is an integer, so ordering and
	 * comparing by time is numeric, and queries must use the column name dynamic_tye exactly as it
	 * is spelled.
	 */
	public static final String DYNAMIC_TABLE = "dynamic_table";
	
	/** 动态表创建语句 */
	public static final String SQL_CREATE_DYNAMIC_TABLE = "create table if not exists "
			+ DYNAMIC_TABLE + "(" 
			+ "dynamic_id" + " varchar(" + 32 + ")," 
			+ "publisher_id" + " varchar(" +32 + ")," 
			+ "dynamic_time" + " integer," 
			+ "dynamic_content" + " text," 
			+ "dynamic_read_times" + " integer,"
			+ "dynamic_praise_times" + " integer," 
			+ "can_praise" + " smallint," 
			+ "dynamic_tye" + " smallint,"
			+ "dynamic_is_favorite" + " smallint," 
			+ "dynamic_url" + " varchar(" + 64 + ")," 
			+ "dynamic_show_type" + " smallint," 
			+ "dynamic_url_icon" + " varchar(" + 64 + ")," 
			+ "primary key(dynamic_id,publisher_id)"
			+")";
	
	
	/**
	 * Links an entry to users with a composite key (dynamic_id, user_weixiao_id), so each user id
	 * appears once per entry; its create statement is SQL_CREATE_DYNAMIC_USER_TABLE.
	 */
	public static final String DYNAMIC_FRIEND_TABLE = "dynamic_friend_table";
	
	/** 动态表创建语句 */
	public static final String SQL_CREATE_DYNAMIC_USER_TABLE = "create table if not exists "
			+ DYNAMIC_FRIEND_TABLE + "(" 
			+ "dynamic_id" + " varchar(" + 32 + ")," 
			+ "user_weixiao_id" + " varchar(" +64 + ")," 
			+ "primary key(dynamic_id,user_weixiao_id)"
			+")";
	
	
	/** 圈子表格 */
	public static final String TABLE_GROUP = "group_table";
	/** 群表创建语句 */
	public static final String SQL_CREATE_GROUP_TABLE = "create table  if not exists "+ TABLE_GROUP 
			+ "(" + "group_id" + " varchar(" + 64 + ")" + " primary key,"
			+ "group_nickname" + " varchar(" + 	64 + ")," 	
		    + "group_ownername" + " varchar(" + 64 + ")," 
		    + "group_size" + " integer," 
			+ "is_commend" + " smallint,"
			+ "teacher_contacts" + " integer,"
			+ "parents_contacts" + " integer,"
			+ "average_reward" + " integer,"
			+ "group_numbers" + " integer,"
			+ "group_friends" + " integer,"
			+ "group_delete" + " smallint default 0,"
			+ "group_join_time" + " varchar(" + 16 + "))";
	
	/** 圈子用户表格 */
	public static final String TABLE_GROUP_USER = "group_user_table";
	/** group_id varchar(64),group_user_weixiao_id varchar(64) */
	public static final String SQL_CREATE_GROUP_USER_TABLE = "create table if not exists "+ TABLE_GROUP_USER 
			+ "(" + "group_id" + " varchar(" + 64 + ")," + "group_user_weixiao_id" + " varchar(" 
			+ 64 + ")" +", primary key(group_id,group_user_weixiao_id))";
	
	
	/** 私信交流表格 */
	public static final String TABLE_MESSAGE = "msg_table";
	/** 私信表格创建语句 */
	public static final String SQL_CREATE_MSG_TABLE = "create table if not exists " + TABLE_MESSAGE + " ("
			+ ChatConstants._ID + " integer"
			+ "," + ChatConstants.FROD_ID + " varchar(" + 64 + ")" + ","
			+ ChatConstants.FROM_SOURSE + " varchar(" + 64 + ")" + ","
			+ ChatConstants.TO_ID + " varchar(" + 64 + ")" + ","
			+ ChatConstants.TO_RESOURCE + " varchar(" + 64 + ")" + ","
			+ ChatConstants.CHAT_ID + " varchar(" + 64 + ")" + " primary key" + ","
			+ ChatConstants.CHAT_CONTENT + " varchar(" + 64 + ")" + ","
			+ ChatConstants.CHAT_TYPE + " smallint" 
			+ "," + ChatConstants.CHAT_TIME + " varchar(" + 32 + ")" + "," 
			+ ChatConstants.IS_READ + " smallint" + "," 
			+ ChatConstants.GROUP_ID+ " varchar(" + 64 + ")" + "," 
			+ ChatConstants.CHAT_STATE + " smallint" + "," 
			+ ChatConstants.CONVERSION_ID + " varchar(" + 64 + ")" + ")";
	/** 关系链表格 */
	public static final String TABLE_FRIENDS = "friends_table";
	
	/**
	 * Keyed by weixiao_id; friend_id, built from FridenConstants, is the column that
	 * BSYSQL.getFriendAll joins to user_table.user_id.
	 */
	public static final String SQL_CREATE_FRIENDS_TABLE = "create table if not exists " + TABLE_FRIENDS + "("
			+ "weixiao_id" + " varchar(" + 64 + ")"+" primary key,"
			+ FridenConstants.FRIEND_ID + " varchar(" + 64 + ")" + ","
			+ FridenConstants.FRIEND_GROUP_ID + " varchar(" + 32 + ")" + ","
			+ "if_receive" + " smallint" + ")";
	
	/**
	 * This table and the two that follow take their _id from BaseColumns as "integer primary key
	 * autoincrement", so SQLite assigns it and never reuses a value.
	 */
	public static final String TABLE_SEND_MASS_INFO = "send_mass_info_table";
	/** 创建 推送信息 记录表的语句 */
	public static final String SQL_CREATE_SEND_MASS_CONTENT_TABLE = "create table if not exists "+ TABLE_SEND_MASS_INFO + 
			"(" + BaseColumns._ID + " integer primary key autoincrement" + "," + "send_mass_info_id"  + " varchar(" + 64 + ")" + 
			"," + "send_mass_info"  + " varchar(" + 64 + ")" + 
			"," + "send_mass_type" + " smallint" + "," + "send_mass_img" + " varchar(" + 64 + ")" + "," +
			"send_mass_explain" + " varchar(" + 64 + ")" + ")"; 
	
	/** 推送群发表格 */
	public static final String TABLE_SEND_MASS = "send_mass_table";
	/** 创建 记录表的语句 */
	public static final String SQL_CREATE_SEND_MASS_TABLE = "create table if not exists " + TABLE_SEND_MASS + 
			"(" + BaseColumns._ID + " integer primary key autoincrement" + "," + "receiver_id" + " varchar(" + 64 + ")" + 
			","+"send_info_id"+" varchar("+ 32 + ")" + ")";

	/** 第三方推送信息表格 */
	public static final String TABLE_THIRD_PARTY = "third_party_table";
	
	/** 创建 记录表的语句 */
	public static final String SQL_CREATE_THIRD_PARTY_TABLE = "create table if not exists " + TABLE_THIRD_PARTY + 
			"(" + BaseColumns._ID + " integer primary key autoincrement" + 
			"," + "party_id" + " varchar(" + 32 + ")" + 
			"," + "msg_title"+" varchar("+ 32 + ")" + 
			"," + "msg_explain"+" varchar("+ 64 + ")" + 
			"," + "msg_time"+" varchar("+ 64 + ")" +
			"," + "msg_link"+" varchar("+ 64 + ")" +
			"," + "msg_img"+" varchar("+ 64 + ")" + ")";


	public static final String TABLE_USER = "user_table";

	/**
	 * Keyed by weixiao_id; user_is_added is not null with default '2', which SQLite stores as the
	 * integer 2 because a smallint column has integer affinity.
	 */
	public static final String SQL_CREATE_USER_TABLE = "create table if not exists " + TABLE_USER
			+ "(" + "weixiao_id" + " varchar(" + 64 + ")" + " primary key" + "," + 
			"user_id" + " varchar(" + 64 + ")" + "," + 
			"user_remark" + " varchar(" + 64 + ")" + "," + 
			"user_icon" + " varchar(" + 64 + ")" + "," + 
			"user_url" + " varchar(" + 64 + ")" + "," + 	
		   "user_card" + " smallint" + "," + 
		   "user_from" + " varchar(" + 32 + ")" + "," + 
		   "user_nickname" + " varchar(" + 64 + ")" + "," + 
		   "user_subject" + " smallint" + "," + 
		   "user_sex" + " smallint" + "," + 
		   "user_city" + " varchar(" + 64 + ")"+"," + 
		   "user_area" + " varchar(" + 64 + ")" + "," +
		   "user_is_added" + " smallint" + " "+"not null default '2'" 
		 +")";
	
	public static final String SQL_ALTER_TABLE = "";
	
	/**
	 * count(*) returns exactly one row with one column, 0 when the table is empty.
	 */
	public static final String SQL_FRIENDSUM = "select count(*) from friends_table";
	
	/**
	 * Counts only groups whose group_delete is 0; group_table gives that column a default of 0, so
	 * a new row counts until it is marked otherwise.
	 */
	public static final String SQL_GROUPSUM = "select count(*) from group_table where group_delete=0";
	
	/**
	 * REPLACE deletes any row that has the same weixiao_id primary key and then inserts, so the 13
	 * placeholders must be bound in the order the columns are listed.
	 */
	public static final String SQL_INSERT_FRIEND_LIST = "replace into user_table('weixiao_id','user_id','user_remark','user_icon','user_url','user_card','user_from','user_nickname','user_subject','user_sex','user_city','user_area','user_is_added') values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Joins on weixiao_id in both tables, which differs from the friend_id = user_id join that
	 * BSYSQL.getFriendAll uses.
	 */
	public static final String SQL_SELECT_FRIEND_LIST = "select * from user_table,friends_table where friends_table.weixiao_id=user_table.weixiao_id";
	
	/** the user id is appended to the end of this statement */
	public static final String SQL_UPDATE_FRIENDS = "update user_table set average_reward = ? where user_id = ";
	
	
	/** preset columns for the friend table */
	public static final class FridenConstants implements BaseColumns{
		/**
		 * Used in SQL_CREATE_FRIENDS_TABLE, so changing either value renames a friends_table
		 * column.
		 */
		public static final String FRIEND_ID = "friend_id";
		public static final String FRIEND_GROUP_ID = "friend_group_id";
		
		
	}

	/** preset columns for the message table */
	public static final class ChatConstants implements BaseColumns  {
		/**
		 * These names build SQL_CREATE_MSG_TABLE, where _ID from BaseColumns is a plain integer
		 * and chat_id is the primary key; the constant and its value differ in spelling, as here
		 * with from_id.
		 */
		public static final String FROD_ID = "from_id";
		public static final String FROM_SOURSE = "from_source";
		public static final String TO_ID = "to_id";
		public static final String TO_RESOURCE = "to_resource";
		public static final String CHAT_ID = "chat_id";
		public static final String CHAT_CONTENT = "chat_content";
		public static final String CHAT_TYPE = "chat_type";
		public static final String CHAT_TIME = "chat_time";
		/**
		 * The same column name is_read also appears in several other tables above.
		 */
		public static final String IS_READ = "is_read";
		public static final String GROUP_ID = "group_id";
		public static final String CHAT_STATE = "chat_state";
		public static final String CONVERSION_ID = "conversion_id";
		
	}

	/**
	 * Declares no columns of its own; it and its nested class carry only what BaseColumns
	 * provides.
	 */
	public static final class MessageConstants implements BaseColumns {

		public static final class Constants implements BaseColumns {

		}

	}
	
}

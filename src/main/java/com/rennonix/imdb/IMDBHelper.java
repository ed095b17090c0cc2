package com.rennonix.imdb;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class IMDBHelper extends SQLiteOpenHelper {

	/**
	 * The version stored in an existing database is compared with this value when it is opened; a
	 * lower stored value runs onUpgrade, so any table or column added to onCreate also needs a
	 * matching step there.
	 */
	private static final int VERSION = 2;

	/**
	 * The user id is passed as the database name, so each user id gets its own database; the null
	 * argument selects the default cursor factory.
	 */
	public IMDBHelper(Context context, String userId) {
		super(context, userId, null, VERSION);
	}

	/**
	 * SQLiteOpenHelper calls this only for a database that has no schema yet, so existing installs
	 * never reach these statements and rely on onUpgrade instead.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

          // The mobile number is the primary key, so a second insert with the same number fails or
          // must be written as a replace.
          String address_book_sql= "CREATE TABLE IF NOT EXISTS address_table("
				+ "contact_id integer,"
				+ "address_book_mobile varchar(20) PRIMARY KEY," 
				+ "address_book_weixiao_id varchar(11)," 
				+ "address_book_user_id varchar(64),"
				+ "address_book_icon varchar(64),"
				+ "address_book_url varchar(64)," 
				+ "address_book_card smallint," 
				+ "address_book_from smallint,"
				+ "address_book_subject varchar(32),"
				+ "address_book_nick varchar(64)," 
				+ "address_book_sex smallint,"
				+ "address_book_city varchar(64)," 
				+ "address_book_area varchar(64),"
				+ "address_book_name varchar(64)," 
				+ "address_book_py varchar(32)," 
				+ "address_book_state smallint,"
				+ "address_book_version integer ,"
				+ "address_book_deleted smallint" + ")";  
        db.execSQL(address_book_sql);
		// user_is_added is NOT NULL but defaults to '2', so an insert that omits it still succeeds
		// and stores that default.
		String user_sql = "create table if not exists user_table(" 
				+ "weixiao_id varchar(64) primary key,"
				+ "user_id varchar(64),"
				+ "user_remark varchar(64)," 
				+ "user_icon varchar(64),"
				+ "user_url varchar(64)," 
				+ "user_card smallint,"
				+ "user_from varchar(32)," 
				+ "user_nickname varchar(64)," 
				+ "user_subject smallint,"
				+ "user_sex smallint,"
				+ "user_city varchar(64)," 
				+ "user_area varchar(64),"
				+ "user_is_added smallint not null default '2'" + ")";
		db.execSQL(user_sql);
		// group_delete and group_join_time are the two columns onUpgrade appends to older
		// group_table schemas; keep their types and default the same in both places.
		String group_sql = "create table  if not exists group_table(" 
				+ "group_id varchar(64) primary key,"
				+ "group_nickname varchar(64)," 
				+ "group_ownername varchar(64),"
				+ "group_size integer," 
				+ "is_commend smallint," 
				+ "teacher_contacts integer,"
				+ "parents_contacts integer," 
				+ "average_reward integer,"
				+ "group_numbers integer,"
				+ "group_friends integer,"
				+"group_delete smallint default 0,"
				+"group_join_time varchar(16)"+")";
		db.execSQL(group_sql);
		String friends_sql = "create table if not exists friends_table(" 
				+ "weixiao_id varchar(64) primary key,"
				+ "friend_id varchar(64),"
				+ "friend_group_id varchar(32)," 
				+ "if_receive smallint" + ")";
		db.execSQL(friends_sql);
		// The composite key allows one row per group and member pair, so adding the same member to
		// the same group twice violates it.
		String group_user_sql = "create table if not exists group_user_table("
				+ "group_id varchar(64)," 
				+ "group_user_weixiao_id varchar(64),"
				+ " primary key(group_id,group_user_weixiao_id)" 
				+ ")";
		db.execSQL(group_user_sql);
        // The autoincrement _id gives each row its own key, so the same receiver and send_info_id
        // pair can be stored more than once.
        String send_mass_sql ="create table if not exists send_mass_table("+
        		"_id integer primary key autoincrement," + "receiver_id varchar(64),"
				+ "send_info_id varchar(32)" + ")";
        db.execSQL(send_mass_sql);
        String send_info_sql ="create table if not exists send_mass_info_table("+
        		"_id integer primary key autoincrement," + "send_mass_info_id varchar(64),"
        		+ "send_mass_info varchar(64),"
				+ "send_mass_type smallint," + "send_mass_img varchar(64),"+
				"send_mass_explain varchar(64)" + ")";
        db.execSQL(send_info_sql);
        String three_info_sql ="create table if not exists third_party_table("+
        		"_id integer primary key autoincrement," + "party_id varchar(32),"
        		+ "msg_title varchar(32),"
				+ "msg_explain varchar(64)," + "msg_time varchar(64),"+
				"msg_link varchar(64)," + "msg_img varchar(64)" +")";
        db.execSQL(three_info_sql);
        // chat_id is the primary key here, while _id is a plain integer with no autoincrement, so
        // the caller must supply it.
        String msg_table_sql ="create table if not exists msg_table (" +
        		"_id integer," +
				"from_id varchar(64)," +
				"from_source varchar(64)," +
				"to_id varchar(64)," +
				"to_resource varchar(64)," +
				"chat_id varchar(64) primary key," +
				"chat_content varchar(64)," +
				"chat_type smallint," +
				"chat_time varchar(32)," +
				"is_read smallint," +
				"group_id varchar(64)," +
				"chat_state smallint," +
				"conversion_id varchar(64))";
        db.execSQL(msg_table_sql);
        
        // Unlike group_user_table, this table is keyed on group_id alone, so it holds at most one
        // member row per group.
        String recommend_cicle_user_sql="create table if not exists recommend_cicle_user_table(" +
        		"group_id varchar(64) PRIMARY KEY,"+
        		"group_user_weixiao_id varchar(64),"+
        		"group_user_is_owner smallint"+ ")";
        db.execSQL(recommend_cicle_user_sql);
        
        String recommend_cicle_sql="create table if not exists recommend_cicle_table(" +
        		"group_id varchar(64) PRIMARY KEY,"+
        		"group_nickname varchar(64),"+
        		"group_ownername varchar(64),"+
        		"group_owner_nick varchar(64),"+
        		"group_owner_subject varchar(3),"+
        		"group_owner_url varchar(64),"+
        		"group_owner_icon varchar(64),"+
        		"group_size integer,"+
        		"allow_recommend smallint,"+
        		"group_contacts integer,"+
        		"average_reward integer,"+
        		"group_students integer,"+
        		"group_numbers integer,"+
        		"group_friends integer,"+
        		"is_read smallint,"+
        		"is_apply smallint"+")";
        db.execSQL(recommend_cicle_sql);
        
        // Rows are keyed by chat_id; content_id is not unique and can repeat across rows.
        String weixiao_tearn_sql="create table if not exists weixiao_tearn_table(" +
        		"content_id varchar(64),"+
        		"content_title varchar(64),"+
        		"content_icon varchar(64),"+
        		"content_desc varchar(256),"+
        		"content_type varchar(64),"+
        		"content_time varchar(64),"+
        		"content_url varchar(64),"+
        		"content_state varchar(64),"+
        		"chat_id varchar(64) PRIMARY KEY,"+
        		"conversion_id varchar(64),"+
        		"is_read smallint"+")";
        db.execSQL(weixiao_tearn_sql);
        
        // One row per dynamic_id and publisher_id pair; dynamic_time is stored as an integer here,
        // not as text.
        String dynamic_table_sql="create table if not exists dynamic_table(" +
        		"dynamic_id varchar(32),"+
        		"publisher_id varchar(32),"+
        		"dynamic_time integer,"+
        		"dynamic_content text,"+
        		"dynamic_read_times integer,"+
        		"dynamic_praise_times integer,"+
        		"can_praise smallint,"+
        		"dynamic_tye smallint,"+
        		"dynamic_is_favorite smallint,"+
        		"dynamic_url varchar(64),"+
        		"dynamic_show_type smallint," +
        		"dynamic_url_icon varchar(64)," +
        		"primary key(dynamic_id,publisher_id)" + ")";
                
        db.execSQL(dynamic_table_sql);
        
        String dynamic_friend_table_sql="create table if not exists dynamic_friend_table("+
        		"dynamic_id varchar(32),"+
        		"user_weixiao_id varchar(64),"+
        		"primary key(dynamic_id,user_weixiao_id)"+")";
        
        db.execSQL(dynamic_friend_table_sql);
        
        // Keyed on the image id and path pair, so one image id can list several paths, but never
        // the same path twice.
        String dynamic_image_table_sql="create table if not exists dynamic_image_table("+
        		"image_id varchar(32),"+
        		"image_path varchar(64),"+
        		"primary key(image_id,image_path)" + ");";

        db.execSQL(dynamic_image_table_sql);
        
        // The same definition is repeated in onUpgrade for databases created at version 1, so a
        // change here must be copied there.
        String advertisement_sql="create table if not exists advertisement_table(" +
        		"id varchar(64) PRIMARY KEY,"+
        		"url varchar(64),"+
        		"share_url varchar(64),"+
        		"share_icon varchar(64),"+
        		"title varchar(64),"+
        		"detail_title varchar(64),"+
        		"intergra_title varchar(64),"+
        		"update_time varchar(32),"+
        		"image_icon varchar(64),"+
        		"detail_url varchar(64),"+
        		"integray_url varchar(64)"+")";
        
        db.execSQL(advertisement_sql);
	}

	/**
	 * Only adds what version 2 introduced; tables or columns from any later version need their own
	 * checks added here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A downgrade, or a call with equal versions, falls through and changes nothing.
		if(newVersion>oldVersion){
		 // Reads the CREATE statement of advertisement_table from sqlite_master; the lowercase
		 // name comparison finds the table whatever case it was created with.
		 Cursor aCursor=db.rawQuery("select [sql] from sqlite_master where [type] = 'table' and lower(name) = ?", new String[]{"advertisement_table"});
		 // A null cursor or an empty result both mean the table is absent, so it is created; the
		 // IF NOT EXISTS clause keeps a repeated run harmless.
		 if(aCursor==null||(!aCursor.moveToFirst())){
			 String advertisement_sql="create table if not exists advertisement_table(" +
		        		"id varchar(64) PRIMARY KEY,"+
		        		"url varchar(64),"+
		        		"share_url varchar(64),"+
		        		"share_icon varchar(64),"+
		        		"title varchar(64),"+
		        		"detail_title varchar(64),"+
		        		"intergra_title varchar(64),"+
		        		"update_time varchar(32),"+
		        		"image_icon varchar(64),"+
		        		"detail_url varchar(64),"+
		        		"integray_url varchar(64)"+")";
			   db.execSQL(advertisement_sql);
		   }
		      // The cursor is closed on both paths, whether or not the table had to be created.
		      if(aCursor!=null){
		       aCursor.close();
		    }
		   Cursor GCursor=db.rawQuery("PRAGMA table_info(group_table)",null);
		   if(GCursor!=null){
			  // Only group_delete is checked, and both columns are added together, so a table that
			  // already has group_delete is assumed to have group_join_time as well. ALTER TABLE
			  // ADD fills existing rows with the default, 0 for group_delete and null for
			  // group_join_time.
			  if(!IMDBMannger.hasCulums("group_delete", GCursor)){
			   db.execSQL("alter table group_table add group_delete smallint default 0");
			   db.execSQL("alter table group_table add group_join_time varchar(16)");
			  }
			  GCursor.close();
		    	}
		    }
		}
}

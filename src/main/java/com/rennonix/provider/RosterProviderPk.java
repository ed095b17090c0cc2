/*
 * Serves a per-user database through content URIs, mapping each URI path to a table through the
 * static matcher. Each of delete, insert, query and update first calls initDatabase, so the
 * manager points at the database of the user saved in the session at that moment. Each then
 * switches on the match code, delegates to IMDBMannger or its database, and notifies observers of
 * the URI. Cursors returned by query are registered on the same URI, so an insert, update or
 * delete through that URI tells them to reload. Each method handles its own subset of codes, and a
 * code without a case falls to the default branch and touches no table.
 */
package com.rennonix.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.Log;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;

public class RosterProviderPk extends ContentProvider{  
    /**
     * Each URI is the provider authority followed by a table name. A method acts on it only when
     * the static block registers that path and the method has a case for its code.
     */
    public static final Uri FRIENDS_URI      = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/friends_table");
    public static final Uri GROUP_URI        = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/group_table");
    public static final Uri RECOMMEND_CICLE_URI = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/recommend_cicle_table");
    public static final Uri RECOMMEND_CICLE_USER_URI = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/recommend_cicle_user_table");
    public static final Uri MSG_URI          = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/msg_table");
    public static final Uri THIRD_PARTY_URI  = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/third_party_table");
    public static final Uri USER_URI         = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/user_table");
    public static final Uri GROUP_USER_URI   = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/group_user_table");
    public static final Uri WEIXIAO_TEARN_URI = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/weixiao_tearn_table");
    public static final Uri ADDRESS_URI      = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/address_table");
    public static final Uri DYNAMIC_URI      = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/dynamic_table");
    public static final Uri DYNAMIC_IMAGE_URI = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/dynamic_image_table");
    public static final Uri DYNAMIC_FRIEND_URI = Uri.parse("content://com.rennonix.weixiaopk.RosterProviderPk/dynamic_friend_table");
    /**
     * Built once for the class. match returns the code given in addURI, or NO_MATCH (-1) for any
     * other URI, and every switch sends that to its default branch.
     */
    private static final UriMatcher uriMatcher;  
    /**
     * Reassigned by initDatabase at the start of every operation rather than set up in onCreate.
     */
    private IMDBMannger dbManager;
    static {  
        // The switch statements test these codes, so renumbering a path means changing the
        // matching case in delete, insert, query and update. The codes do not follow path order:
        // user_table is 6 and address_table is 7.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);  
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "friends_table", 1);  
        // The # wildcard matches one numeric segment, so friends_table/42 yields code 2 while
        // plain friends_table yields 1.
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "friends_table/#", 2);
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "group_table", 3);  
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "group_table/#", 4);  
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "msg_table", 5);   
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "address_table", 7);  
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "user_table", 6);  
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "group_user_table", 8);
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "recommend_cicle_table", 9);
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "weixiao_tearn_table", 10);
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "dynamic_table", 12);  
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "dynamic_image_table", 13); 
        uriMatcher.addURI("com.rennonix.weixiaopk.RosterProviderPk", "dynamic_friend_table", 14); 
       }  

    /**
     * Requires a saved session holding a user, whose id is passed to getInstance. Reloading the
     * session on every call means each operation uses the user saved at that moment, not the one
     * present when the provider was created.
     */
    private void initDatabase() {

        Context context = getContext();
        UserSession session = UserSession.loadSession(context);
        String userId = session.user.getUserid();
        dbManager = IMDBMannger.getInstance(getContext(), userId);

    }
    
   /**
    * Deletes the rows matching selection from the table named by the code and returns
    * deleteRoster's result. For a code without a case, flag keeps its starting value and the
    * method returns -1.
    */
   @Override  
   public int delete(Uri uri, String selection, String[] selectionArgs) {  
       initDatabase();  
       int flag = -1;
           
        switch (uriMatcher.match(uri)) { 
           case 1:
               flag = dbManager.deleteRoster("friends_table", selection, selectionArgs);
               break;
           case 3: 
               flag = dbManager.deleteRoster("group_table", selection, selectionArgs);
               break;  
           case 5: 
               Log.i("RosterProvice","msg_table"+selection);
               flag = dbManager.deleteRoster("msg_table", selection, selectionArgs);  
               Log.i("weixiao","删除完事"+flag); 
               break;
           case 8:
               flag = dbManager.deleteRoster("group_user_table", selection, selectionArgs);
               break;
            case 9:
               flag = dbManager.deleteRoster("recommend_cicle_table", selection, selectionArgs);
               break;
            case 10:
                flag = dbManager.deleteRoster("weixiao_tearn_table", selection, selectionArgs);
                break;
            case 12:
                flag = dbManager.deleteRoster("dynamic_table", selection, selectionArgs);
                break;
           default:
               break;
       }  
        // Observers of this URI are notified even when no case matched or nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return flag;  
   }  
   @Override  
   public String getType(Uri uri) {  
       return null;
   }  
   /**
    * Adds one row and returns the request URI with the new row id appended; for example, row 17 in
    * msg_table gives MSG_URI with /17 on the end.
    */
   @Override  
   public Uri insert(Uri uri, ContentValues values) {  
       initDatabase();  
       long rowId=0;
       
       switch (uriMatcher.match(uri)) { 
           // friends_table, msg_table and group_user_table use replace, which removes any row that
           // clashes on a unique or primary key and then inserts the new one, so saving the same
           // record again does not fail. The other tables use insert, which returns -1 on such a
           // clash. In both calls, the second argument names the column set to NULL when values is
           // empty.
           case 1:  
               rowId = dbManager.getDatabase().replace("friends_table", "friend_group_id", values);  
               break;
           case 3:    
               rowId = dbManager.getDatabase().insert("group_table", "friend_group_id", values);   
               break;
           case 5:  
               rowId = dbManager.getDatabase().replace("msg_table", "group_id", values);  
               Log.i("weixiao","消息插入成功"); 
               break;  
           case 6:  
               rowId = dbManager.getDatabase().insert("user_table", "user_id", values);  
               break;
           case 8:  
               rowId = dbManager.getDatabase().replace("group_user_table", "group_id", values);  
               break;
           case 9:  
               rowId = dbManager.getDatabase().insert("recommend_cicle_table", "allow_recommend", values);  
               break; 
           case 10:  
               rowId = dbManager.getDatabase().insert("weixiao_tearn_table", "content_title", values);  
               break; 
           default:  
               break;
       }
      
       // insert and replace return -1 on failure, and that becomes an SQLException here instead of
       // a URI ending in /-1.
       if (rowId < 0) {  
           throw new SQLException("Failed to insert row into " + uri);  
       }  
       Uri rowUri = ContentUris.withAppendedId(uri, rowId);   
       // The table URI is notified rather than rowUri, so cursors that query registered on the
       // table URI see the new row.
       getContext().getContentResolver().notifyChange(uri, null);  
       return rowUri;  
   }  
   @Override  
   public boolean onCreate() {  
       return false;  
   }  
   /**
    * Passes projection, selection, arguments and sort order unchanged to selectRoster for the
    * table named by the code; a code without a case leaves c null.
    */
   @Override  
   public Cursor query(Uri uri, String[] projection, String selection,
           String[] selectionArgs, String sortOrder) {
       initDatabase();  
       Cursor c = null;  
       switch (uriMatcher.match(uri)) {
           case 1:    
               c = dbManager.selectRoster("friends_table", projection, selection,  
                       selectionArgs, sortOrder);  
               break;
           case 3: 
               c = dbManager.selectRoster("group_table", projection, selection,  
                       selectionArgs, sortOrder);  
               break; 
           case 5:  
               c = dbManager.selectRoster("msg_table", projection, selection,  
                       selectionArgs, sortOrder);   
               break;  
           case 6:     
               c = dbManager.selectRoster("user_table", projection, selection,  
                       selectionArgs, sortOrder); 
               break;
           case 8:    
                   c = dbManager.selectRoster("group_user_table", projection, selection,  
                           selectionArgs, sortOrder); 
                   break;
           case 9:    
               c = dbManager.selectRoster("recommend_cicle_table", projection, selection,  
                       selectionArgs, sortOrder); 
               break;  
           case 10:    
               c = dbManager.selectRoster("weixiao_tearn_table", projection, selection,  
                       selectionArgs, sortOrder); 
               break;
           case 11:  
               c = dbManager.getDatabase().rawQuery(
                       "SELECT COUNT(*) FROM  msg_table  "
                               + " WHERE is_read = 0  and (conversion_id in (select  group_id  from group_table) or conversion_id in (select weixiao_id from friends_table))",
                       selectionArgs);
           break; 
           case 12:    
               c = dbManager.selectRoster("dynamic_table", projection, selection,  
                       selectionArgs, sortOrder); 
               break;
           case 13:    
               c = dbManager.selectRoster("dynamic_image_table", projection, selection,  
                       selectionArgs, sortOrder); 
               break;
           case 14:    
               c = dbManager.selectRoster("dynamic_friend_table", projection, selection,  
                       selectionArgs, sortOrder); 
               break;
           default:  
               break;
       }  
       // A null cursor is logged and returned as it is, so callers must check for it.
       if (c == null) {  
           Log.d("weixiao", "RosterProvider.query: failed");  
       } else {   
           // Registering the request URI lets the notifyChange calls from insert, update and
           // delete on that URI tell this cursor's observers that its data has changed.
           c.setNotificationUri(getContext().getContentResolver(), uri);  
       }  
       return c;  
   } 
  
   /**
    * Returns the number of rows the database's update changed, or 0 for a code without a case;
    * observers are notified in either case.
    */
   @Override  
   public int update(Uri uri, ContentValues values, String selection,  
           String[] selectionArgs) {  
       initDatabase();  
       int count = 0;  
       switch (uriMatcher.match(uri)) {
           case 3:  
               count = dbManager.getDatabase().update("group_table", values, selection,  
                       selectionArgs); 
               break;
           case 5:  
               count = dbManager.getDatabase().update("msg_table", values, selection,  
                       selectionArgs);  
                break;   
           case 7:  
               count = dbManager.getDatabase().update("address_table", values, selection,  
                       selectionArgs);  
               break;
           case 9:  
               count = dbManager.getDatabase().update("recommend_cicle_table", values, selection,  
                       selectionArgs);  
               break;
            case 10:  
                count = dbManager.getDatabase().update("weixiao_tearn_table", values, selection,  
                        selectionArgs);  
                break;
           default:  
               break;
       }   
       getContext().getContentResolver().notifyChange(uri, null);  
       return count;  
   }  

}

/*
 * Reads the device contacts provider in three ways: it finds a contact photo by phone number,
 * matches a number to a display name and photo id, and collects every contact that has a phone
 * number along with its raw-contact version and deleted flag. It also writes text to a timestamped
 * file on external storage. Each method opens its own cursors from the context's ContentResolver
 * and closes them on the normal path. The only state the class holds is the fixed column
 * projection.
 */
package com.rennonix.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.rennonix.R;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.model.Collect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ContactsHelper {
	
	/**
	 * Column order matters: findContactByPhone reads the name, number and photo id by positions 0,
	 * 1 and 2.
	 */
	private static final String[] PROJECTION = new String[] {  
        Phone.DISPLAY_NAME,Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };  
  
    /**
     * Resolves the number through the phone filter URI and takes the contact id from the first
     * matching row. photoId only decides between that contact's stored photo (when positive) and
     * the bundled default image, which is also used when nothing matches.
     */
    public static Bitmap getContactPhoto(String number, long photoId,  
            Context context) {  
        Uri uri = Uri.parse("content://com.android.contacts/"  
                + "data/phones/filter/" + number);  
        ContentResolver resolver = context.getContentResolver();  
  
        Cursor phoneCursor = resolver.query(uri, null, null, null, null);  
  
        Bitmap contactPhoto = null;  
        if (phoneCursor.getCount() > 0) {  
            phoneCursor.moveToFirst();  
            Long contactID =  phoneCursor.getLong(phoneCursor.getColumnIndex(Phone.CONTACT_ID)); 
            if (photoId > 0) {  
                Uri uri_temp = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactID);  
                InputStream input = Contacts.openContactPhotoInputStream(resolver, uri_temp);  
                contactPhoto = BitmapFactory.decodeStream(input);  
            } else {  
                contactPhoto = BitmapFactory.decodeResource(context.getResources(),  
                        R.drawable.contact_default_photo);  
            }  
            phoneCursor.close();  
        } else {  
            contactPhoto = BitmapFactory.decodeResource(context.getResources(),  
                    R.drawable.contact_default_photo);  
            phoneCursor.close();  
        }  
        return contactPhoto;  
    }  
    
    /**
     * Scans every phone row and stops at the first one whose number, with spaces removed, equals
     * phone exactly. The returned Collect starts as an invitation entry with a placeholder name
     * and photo id 0 and is filled in only on a match, so a null or empty phone always yields the
     * default.
     */
    public static Collect findContactByPhone(String phone, Context context) {  
        Collect collect = new Collect(Collect.INVITATION, phone, "未知",0,null);  
        ContentResolver resolver = context.getContentResolver();  
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,  
                PROJECTION, null, null, null);  
        
        if (phoneCursor != null) {  
            while (phoneCursor.moveToNext()) {  
                String number = phoneCursor.getString(1).replace(" ", "");  
              
                if (!TextUtils.isEmpty(phone)  
                        && number.equals(phone)) {  
                	collect.setPhoneName(phoneCursor.getString(0));  
                    long photoid = phoneCursor.getLong(2); 
                    collect.setPhotoId(photoid);
                    if(photoid != 0){
                    	collect.setPhotoId(phoneCursor.getLong(2));
                    }
                    break;  
                }  
            }  
              
            phoneCursor.close();  
        }  
        
        return collect;  
    }
    
	/**
	 * Writes the text in the platform default charset to a file named after the current
	 * millisecond time, inside a weixiao folder on external storage, creating the folder if
	 * needed. Returns null if any write step throws IOException.
	 */
	public static File saveTextToFile(String text) {

		String fileName = System.currentTimeMillis() + "";
		File textFile = null;

		try {
			FileOutputStream outputStream;
			textFile = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "weixiao"
					+ File.separator + fileName + ".txt");
			textFile.getParentFile().mkdirs();
			outputStream = new FileOutputStream(
					textFile);
			try {
				byte[] buffer = text.getBytes();
				outputStream.write(buffer);
			} finally {
				outputStream.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			textFile = null;
		}
		
		return textFile;
	}
	//获取通讯录
	public static List<CicleFriendPhoneBean> getPhone(Context context) {
		//准备好一个集合用来保存读取到的所有联系人
		List<CicleFriendPhoneBean> list = new ArrayList<CicleFriendPhoneBean>();
		
		ContentResolver contentResolver = context.getContentResolver();//可以对联系人进行CRUD
		//1 先查询 所有的联系人id

		Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		// For each contact row, builds a bean with its id and display name. When HAS_PHONE_NUMBER
		// is set, the bean also gets the first phone number with spaces and dashes removed, so
		// 010-1234 5678 becomes 01012345678. Only beans that end up with a non-empty number are
		// returned.
		while(cursor.moveToNext()){
			CicleFriendPhoneBean bean = new CicleFriendPhoneBean();
			
    		int contactId = cursor.getInt(cursor.getColumnIndex(Contacts._ID));
    		bean.setcontactId(contactId);
    		
    		int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER));//是否有手机号码
    		if (hasPhoneNumber > 0) {
				//取这个人的手机号码
    			Cursor contactCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
    	    	if(contactCursor.moveToFirst()){
    	    		bean.setPhoneNum(contactCursor.getString(contactCursor.getColumnIndex(Phone.NUMBER)).replaceAll(" ", "").replaceAll("-", ""));//电话号码中可能包含的空格或‘-’去除
    	    	}
    	    	contactCursor.close();
			}
			//名字
    		bean.setPhoneName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
    		Cursor cursor3 = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,null,ContactsContract.RawContacts.CONTACT_ID + " =  ?", new String[]{contactId+""},null);
			// A contact can have several raw contacts, and each row overwrites version and
			// deleted, so the bean keeps the values from the last row returned.
			while (cursor3.moveToNext()) {
				bean.setVersion(cursor3.getInt(cursor3.getColumnIndex(ContactsContract.RawContacts.VERSION)));
				bean.setDeleted(cursor3.getInt(cursor3.getColumnIndex(ContactsContract.RawContacts.DELETED)));
			}
			
			if(bean.getPhoneNum() !=null && !bean.getPhoneNum().equals("")){
				list.add(bean);
			}
			cursor3.close();
		}
		cursor.close();
		return list;
	}

}

/*
 * Collects the values for a custom IQ message used for group actions such as creating a group,
 * adding a member or leaving: namespace, id, type, to, the user's and member's ids, the operation
 * type and a notify type. The full constructor decides which receiver id to keep from the
 * group-or-user flag. Setters afterwards change single fields and never repeat that choice.
 */
package com.rennonix.model;

/**
 * 自定义IQ message  组建
 * 用于创建群  添加成员 退出群
 * 
 */
public class CustomSendIQModle {
    
    /**
     * FLAG_GROUP is 1 and FLAG_USER is 2. A value of 0, left by the no-argument constructor, is
     * neither.
     */
    public final static int FLAG_GROUP = 1;
    
    public final static int  FLAG_USER = 2;
    
    private String  namespace;
    
    private String id;
    
    private String type;
    
    private String to;
    
    private String userWeiXiaoId;//个人微校ID
    
    private String memberWeiXiaoid;//成员微校ID
    
    /**
     * Free text naming the operation, such as create or join; no values are checked here.
     */
    private String opeType;//操作类型  创建/加入   建群/加人
    
    /**
     * Starts at 0 unless set, which matches neither flag constant.
     */
    private int GroupOrUserFlag;
    
    private String receiveId;
    
    private String notifytype;

    public CustomSendIQModle() {
        super();
    }

    public CustomSendIQModle(int groupOrUserFlag, String namespace, String id, String type, String to,
            String userWeiXiaoId, String opeType, String receiveId, String notifytype, String groupReceiveId,
            String memberWeiXiaoid) {
        super();
        GroupOrUserFlag = groupOrUserFlag;
        this.namespace = namespace;
        this.id = id;
        this.type = type;
        this.to = to;
        this.userWeiXiaoId = userWeiXiaoId;
        this.opeType = opeType;
        this.notifytype = notifytype;
        this.memberWeiXiaoid = memberWeiXiaoid;
        // Only FLAG_GROUP takes the group id. With flag 1, receiveId "a" and groupReceiveId "g",
        // the stored id is "g" and "a" is dropped. Any other flag, including 2 or 0, keeps "a" and
        // drops "g".
        if(groupOrUserFlag == FLAG_GROUP){
            this.receiveId = groupReceiveId;
        }else{
            this.receiveId = receiveId;
        }
        
    }

    public int getGroupOrUserFlag() {
        return GroupOrUserFlag;
    }

    public String getId() {
        return id;
    }

    public String getMemberWeiXiaoid() {
        return memberWeiXiaoid;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getNotifytype() {
        return notifytype;
    }

    public String getOpeType() {
        return opeType;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public String getUserWeiXiaoId() {
        return userWeiXiaoId;
    }

    /**
     * Changing the flag here does not re-pick receiveId. The discarded id from the constructor was
     * never stored, so it cannot be recovered.
     */
    public void setGroupOrUserFlag(int groupOrUserFlag) {
        GroupOrUserFlag = groupOrUserFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberWeiXiaoid(String memberWeiXiaoid) {
        this.memberWeiXiaoid = memberWeiXiaoid;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setNotifytype(String notifytype) {
        this.notifytype = notifytype;
    }

    public void setOpeType(String opeType) {
        this.opeType = opeType;
    }

    /**
     * Overrides the receiver id whatever the current flag is.
     */
    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserWeiXiaoId(String userWeiXiaoId) {
        this.userWeiXiaoId = userWeiXiaoId;
    }
    
}

// Stand-in for the BR SDK (sign-in and billing service): not the SDK, only what this project calls.
package com.brsdk.android.bean;

/** A role report handed to the SDK. */
public class BRSdkRole {
    public enum Event { unknown, online, create, levelUp, toParty, offline, other }

    public enum Gender { unknown }

    private String roleId, roleName, roleLevel, serverId, serverName, balance, createTime, partyId,
            partyName, vipLevel, rolePower, reincarnation, profession;
    private Event roleEvent;
    private Gender gender;

    public BRSdkRole setRoleId(String roleId) { this.roleId = roleId; return this; }
    public BRSdkRole setRoleName(String roleName) { this.roleName = roleName; return this; }
    public BRSdkRole setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; return this; }
    public BRSdkRole setServerId(String serverId) { this.serverId = serverId; return this; }
    public BRSdkRole setServerName(String serverName) { this.serverName = serverName; return this; }
    public BRSdkRole setBalance(String balance) { this.balance = balance; return this; }
    public BRSdkRole setCreateTime(String createTime) { this.createTime = createTime; return this; }
    public BRSdkRole setPartyId(String partyId) { this.partyId = partyId; return this; }
    public BRSdkRole setPartyName(String partyName) { this.partyName = partyName; return this; }
    public BRSdkRole setVipLevel(String vipLevel) { this.vipLevel = vipLevel; return this; }
    public BRSdkRole setRolePower(String rolePower) { this.rolePower = rolePower; return this; }
    public BRSdkRole setRoleEvent(Event roleEvent) { this.roleEvent = roleEvent; return this; }
    public BRSdkRole setReincarnation(String reincarnation) { this.reincarnation = reincarnation; return this; }
    public BRSdkRole setProfession(String profession) { this.profession = profession; return this; }
    public BRSdkRole setGender(Gender gender) { this.gender = gender; return this; }

    @Override
    public String toString() {
        return "event=" + roleEvent + " roleId=" + roleId + " createTime=" + createTime;
    }
}

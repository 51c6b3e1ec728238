package com.cyviren.vdrivo.utility;

public class UpdateInfo
{
    final UpdateChecker owner;
    protected int state = 2;
    protected int buildId = 0;
    protected String version = "";
    protected String appUrl = "";
    protected String note = "";
    protected String appName = "";

    public UpdateInfo(UpdateChecker owner, int checkState)
    {
        this.owner = owner;
        state = checkState;
    }

    public UpdateInfo(UpdateChecker owner, int state, int buildId, String version, String appName, String appUrl, String note)
    {
        this.owner = owner;
        this.state = state;
        this.buildId = buildId;
        this.version = version;
        this.appName = appName;
        this.appUrl = appUrl;
        this.note = note;
    }

    public int getState()
    {
        return state;
    }

    public String getVersion()
    {
        return version;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getAppUrl()
    {
        return appUrl;
    }

    public String getNote()
    {
        return note;
    }
}

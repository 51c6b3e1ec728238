/*
 * Declares 13 int constants and no methods or state, using each value from 2131492864 to
 * 2131492876 once, in an order that is not numeric.
 */
package com.cyviren.carspirit.common;

public final class StyleIds {
    public final static int ActionHelpDialog = 2131492869;
    public final static int AlertMessageDialog = 2131492871;
    public final static int RemoveChannelDialog = 2131492873;
    public final static int SongListDialog = 2131492875;

    /**
     * Each of these four is one above the field of the same name without Animation:
     * ActionHelpDialog is 2131492869 and ActionHelpDialogAnimation is 2131492870.
     */
    public final static int ActionHelpDialogAnimation = 2131492870;
    public final static int AlertMessageDialogAnimation = 2131492872;
    public final static int RemoveChannelDialogAnimation = 2131492874;
    public final static int SongListDialogAnimation = 2131492876;

    public final static int text = 2131492866;
    public final static int text_launcher = 2131492867;
    public final static int AppBaseTheme = 2131492864;
    public final static int AppTheme = 2131492865;
    public final static int CarSpiritDeviceAutoPairDialogTheme = 2131492868;
}

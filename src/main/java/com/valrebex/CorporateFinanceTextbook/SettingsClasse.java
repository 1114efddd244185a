/*
 * Holds a contact mail, a policy page address and a store link as public static, non-final strings
 * that can be read or reassigned without an instance.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.Activity;

public class SettingsClasse extends Activity {
    public static String contactMail = "developer@mail.example";
    public static String privacy_policy_url = "https://publisher.example/p/privacy-policy.html";
    public static String more_apps_link = "https://play.google.com/store/apps/dev?id=0000000000000000000";

}

/*
 * Lists contact options, each carrying a label resource id, an input-type number and the names of
 * the fields that option requires.
 */
package account.support;

import com.elnono.tenants.tenantname.R;

public enum ContactMethod {
    EMAIL(R.string.support_contact_email, 33, new String[]{"emailAddress"}),
    PHONE(R.string.support_contact_phone, 3, new String[]{"phoneNumber"}),
    /**
     * Requires both fields, phone number first.
     */
    BOTH(2131952921, 1, new String[]{"phoneNumber", "emailAddress"});

    public final int labelRes;
    public final int inputType;
    public final String[] requiredFields;

    ContactMethod(int labelRes, int inputType, String[] requiredFields) {
        this.labelRes = labelRes;
        this.inputType = inputType;
        this.requiredFields = requiredFields;
    }
}

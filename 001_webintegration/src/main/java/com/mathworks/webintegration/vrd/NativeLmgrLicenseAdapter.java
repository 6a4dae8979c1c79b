/*
 * Presents NativeLmgr data as a License. Each value is fetched on first request and kept, so a
 * null result from the native call is fetched again next time. Status starts INITIAL and changes
 * only through setLicenseStatus. The package-private methods let the license factory replace the
 * user locking string and locking strings with values from a matching license file entry.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.instutil.licensefiles.ActivationType;
import com.mathworks.instutil.licensefiles.LicenseOption;
import com.mathworks.services.lmgr.NativeLmgr;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseStatus;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is an adapter to translate between the return values of NativeLmgr and
 * the VRD license information interface. Since many of the NativeLmgr functions
 * are expensive to call many times, this adapter caches values for quick
 * repeated access. The NativeLmgr methods ought not change values between
 * invocations at any rate.
 */
class NativeLmgrLicenseAdapter implements License
{
    private final NativeLmgr fLmgr;
    private String fLicenseNumber = null;
    private Integer fValidationInterval = null;
    private String fEncryptionKey = null;
    private Boolean fIsSNULicense = null;
    private Boolean fIsNetworkLicense = null;
    private LicenseStatus fStatus = null;
    private Integer fEntId = null;
    private ActivationType fActType = null;
    private LicenseOption fLicOpt = null;
    private String fUserLockingString = null;
    /**
     * Starts empty and is never filled from NativeLmgr. Only setLockingStrings replaces it, and
     * the getter returns this same collection object.
     */
    private Collection<String> fLockingStringList = new ArrayList<String>();

    NativeLmgrLicenseAdapter(final NativeLmgr lmgr)
    {
        fLmgr = lmgr;
        fStatus = LicenseStatus.INITIAL;
    }

    public String getLicenseNumber()
    {
        if (fLicenseNumber == null)
            fLicenseNumber = fLmgr.getLicenseNumber();

        return fLicenseNumber;
    }

    public int getValidationInterval()
    {
        if (fValidationInterval == null)
            fValidationInterval = fLmgr.getValidationInterval();

        return fValidationInterval.intValue();
    }

    /**
     * Package-private; the license factory compares this key with parsed file entries to find this
     * license's file data.
     */
    String getEncryptionKey()
    {
        if (fEncryptionKey == null)
            fEncryptionKey = fLmgr.getEncryptionKey();

        return fEncryptionKey;
    }

    public boolean isSNULicense()
    {
        if (fIsSNULicense == null)
            fIsSNULicense = fLmgr.isSNULicense();

        return fIsSNULicense.booleanValue();
    }

    public boolean isNetworkLicense()
    {
        if (fIsNetworkLicense == null)
            fIsNetworkLicense = fLmgr.isNetworkLicense();

        return fIsNetworkLicense.booleanValue();
    }

    /**
     * A non-numeric or null string makes parseInt throw NumberFormatException, and 0 is then
     * cached instead. For example, "1234" gives 1234 and "" gives 0.
     */
    public int getEntitlementId()
    {
        if (fEntId == null)
        {
            final String entIdString = fLmgr.getEntitlementId();

            try
            {
                fEntId = Integer.parseInt(entIdString);
            }
            catch (NumberFormatException e)
            {
                fEntId = 0;
            }
        }

        return fEntId.intValue();
    }

    public ActivationType getActivationType()
    {
        if (fActType == null)
        {
            // The string is parsed as an int and mapped to an ActivationType. Text that cannot be
            // parsed is cached as UNRECOGNIZED.
            final String actTypeString = fLmgr.getActivationType();

            try
            {
                fActType = ActivationType.getActivationType(Integer.parseInt(actTypeString));
            }
            catch (NumberFormatException e)
            {
                fActType = ActivationType.UNRECOGNIZED;
            }
        }

        return fActType;
    }

    public LicenseOption getLicenseOption()
    {
        if (fLicOpt == null)
        {
            fLicOpt = LicenseOption.getLicenseOption(fLmgr.getLicenseOption());
        }

        return fLicOpt;
    }

    public LicenseStatus getLicenseStatus()
    {
        return fStatus;
    }

    public void setLicenseStatus(final LicenseStatus status)
    {
        fStatus = status;
    }

    /**
     * Returns the license number when it parses as an int. Otherwise it returns the entitlement id
     * if that is positive, and otherwise the raw number. For example, "DEMO" with entitlement 5678
     * gives "5678", "DEMO" with entitlement 0 gives "DEMO", and "12345678901" overflows int and
     * also falls back.
     */
    public String getLicenseString()
    {
        String str = getLicenseNumber();
        try
        {
            Integer.parseInt(getLicenseNumber());
        }
        catch (NumberFormatException e)
        {
            final int entId = getEntitlementId();
            if (entId > 0)
            {
                str = String.valueOf(entId);
            }
        }

        return str;
    }

    public String getUserLockingString()
    {
        if (fUserLockingString == null)
            fUserLockingString = fLmgr.getUserLockingString();

        return fUserLockingString;
    }

    public Collection<String> getLockingStrings()
    {
        return fLockingStringList;
    }

    /**
     * This replaces the cached value, so later getUserLockingString calls return it without
     * querying NativeLmgr, unless it is null.
     */
    void overrideUserLockingString(final String userLockingString)
    {
        fUserLockingString = userLockingString;
    }

    void setLockingStrings(final Collection<String> lockingStrings)
    {
        fLockingStringList = lockingStrings;
    }
}

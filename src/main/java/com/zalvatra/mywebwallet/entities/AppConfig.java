/*
 * Persists one application configuration row in table appconfig, keyed by a generated string id
 * and holding two gateway values, language, version and profile. equals, hashCode and toString all
 * use the same six fields in the same order. equals stops at the first mismatch, and hashCode
 * folds the fields together, so equal objects hash alike.
 */
package com.zalvatra.mywebwallet.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "appconfig" )
public class AppConfig {
    /**
     * The persistence provider picks how the id is generated (AUTO), and the id is stored as a
     * unique VARCHAR(100); MainController treats a blank id as a missing record.
     */
    @Id
    @GeneratedValue( strategy = GenerationType.AUTO )
    @Column( columnDefinition = "VARCHAR(100)", unique = true )
    private String id;

	/**
	 * These unannotated fields are persisted using the provider's default column mapping.
	 */
	private String appGateway;
	private String apiGateway;
	private String language;
	private String appVersion;
	private String profile;
	
	public String getId() {
		return this.id;
	}
	
	public String getAppGateway() {
		return this.appGateway;
	}
	
	public String getApiGateway() {
		return this.apiGateway;
	}
	
	public String getLanguage() {
		return this.language;
	}
	
	public String getAppVersion() {
		return this.appVersion;
	}
	
	public String getProfile() {
		return this.profile;
	}
	
	public void setId(final String id) {
		this.id = id;
	}

	public void setAppGateway(final String appGateway) {
		this.appGateway = appGateway;
	}

	public void setApiGateway(final String apiGateway) {
		this.apiGateway = apiGateway;
	}

	public void setLanguage(final String language) {
		this.language = language;
	}

	public void setAppVersion(final String appVersion) {
		this.appVersion = appVersion;
	}

	public void setProfile(final String profile) {
		this.profile = profile;
	}
	
    @Override
    public boolean equals(final Object o) {
        // The same reference returns true before any field is read.
        if (o == this) return true;
        if (!(o instanceof AppConfig)) return false;
        final AppConfig other = (AppConfig)o;
        // Asking other.canEqual(this) keeps equality symmetric if a subclass overrides canEqual.
        // ConfigurationDTO does not override it, so a copy made by its mapper equals its source
        // whatever its appKey.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each labelled block treats two nulls as equal and a null against a non-null as unequal,
        // and otherwise uses equals; break jumps past return false when the field matches.
        idCheck: {
            if (this$id == null) {
                if (other$id == null) break idCheck;
            }
            else if (this$id.equals(other$id)) break idCheck;
            return false;
        }
        final Object this$appGateway = this.getAppGateway();
        final Object other$appGateway = other.getAppGateway();
        appGatewayCheck: {
            if (this$appGateway == null) {
                if (other$appGateway == null) break appGatewayCheck;
            }
            else if (this$appGateway.equals(other$appGateway)) break appGatewayCheck;
            return false;
        }
        final Object this$apiGateway = this.getApiGateway();
        final Object other$apiGateway = other.getApiGateway();
        apiGatewayCheck: {
            if (this$apiGateway == null) {
                if (other$apiGateway == null) break apiGatewayCheck;
            }
            else if (this$apiGateway.equals(other$apiGateway)) break apiGatewayCheck;
            return false;
        }
        final Object this$language = this.getLanguage();
        final Object other$language = other.getLanguage();
        languageCheck: {
            if (this$language == null) {
                if (other$language == null) break languageCheck;
            }
            else if (this$language.equals(other$language)) break languageCheck;
            return false;
        }
        final Object this$appVersion = this.getAppVersion();
        final Object other$appVersion = other.getAppVersion();
        appVersionCheck: {
            if (this$appVersion == null) {
                if (other$appVersion == null) break appVersionCheck;
            }
            else if (this$appVersion.equals(other$appVersion)) break appVersionCheck;
            return false;
        }
        final Object this$profile = this.getProfile();
        final Object other$profile = other.getProfile();
        // The last field needs no label, because its comparison decides the method's result
        // directly.
        if (this$profile == null) {
            if (other$profile == null) return true;
        }
        else if (this$profile.equals(other$profile)) return true;
        return false;
    }
	
    protected boolean canEqual(final Object other) {
        return other instanceof AppConfig;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With every field null, the steps give 102, 6061, 357642, 21100921 and 1244954382, and
        // the sixth step overflows int to 437864549.
        int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + (($id == null) ? 43 : $id.hashCode());
        final Object $appGateway = this.getAppGateway();
        result = result * PRIME + (($appGateway == null) ? 43 : $appGateway.hashCode());
        final Object $apiGateway = this.getApiGateway();
        result = result * PRIME + (($apiGateway == null) ? 43 : $apiGateway.hashCode());
        final Object $language = this.getLanguage();
        result = result * PRIME + (($language == null) ? 43 : $language.hashCode());
        final Object $appVersion = this.getAppVersion();
        result = result * PRIME + (($appVersion == null) ? 43 : $appVersion.hashCode());
        final Object $profile = this.getProfile();
        result = result * PRIME + (($profile == null) ? 43 : $profile.hashCode());
        return result;
    }

    /**
     * Lists all six fields, with null fields printed as the text null.
     */
    @Override
    public String toString() {
        return "AppConfig(id=" + this.getId() + ", appGateway=" + this.getAppGateway() + ", apiGateway=" + this.getApiGateway() + ", language=" + this.getLanguage() + ", appVersion=" + this.getAppVersion() + ", profile=" + this.getProfile() + ")";
    }
}

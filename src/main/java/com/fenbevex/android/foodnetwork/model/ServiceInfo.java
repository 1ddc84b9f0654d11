package com.fenbevex.android.foodnetwork.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the legacy config's "services" map: the URL template of a service (with
 * {PLACEHOLDER}s filled in by the loaders), its HTTP method, the optional parameters it accepts
 * and, for searches, the time filter offered to the user.
 */
public class ServiceInfo {

    private final String mUrl;
    private String mMethod;
    private List<String> mOptionalParameters = new ArrayList<String>();
    private FilterOptions mFilterOptions;

    public ServiceInfo(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public List<String> getOptionalParameters() {
        return mOptionalParameters;
    }

    public void setOptionalParameters(List<String> optionalParameters) {
        mOptionalParameters = optionalParameters;
    }

    public FilterOptions getFilterOptions() {
        return mFilterOptions;
    }

    public void setFilterOptions(FilterOptions filterOptions) {
        mFilterOptions = filterOptions;
    }

    /** A filter of the service ("time_filter"): its label, whether it is on, and its values. */
    public class FilterOptions {
        private String mLabel;
        private boolean mEnabled;
        private List<FilterValues> mFilterValues = new ArrayList<FilterValues>();

        public String getLabel() {
            return mLabel;
        }

        public void setLabel(String label) {
            mLabel = label;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public List<FilterValues> getFilterValues() {
            return mFilterValues;
        }

        public void setFilterValues(List<FilterValues> filterValues) {
            mFilterValues = filterValues;
        }
    }

    /** One choice of a filter: the label shown and the parameter value sent. */
    public class FilterValues {
        private final String mLabel;
        private final String mParameter;

        public FilterValues(String label, String parameter) {
            mLabel = label;
            mParameter = parameter;
        }

        public String getLabel() {
            return mLabel;
        }

        public String getParameter() {
            return mParameter;
        }
    }
}

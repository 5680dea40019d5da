package com.dalsanor.at.Bean;

import java.util.List;

public class QuerySchoolByCountyBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : ["北京市第三十五中学",""]
     */

    public String success;
    public String message;
    /**
     * Plain list of school names; entries can be empty strings, as in the sample.
     */
    public List<String> object;
}

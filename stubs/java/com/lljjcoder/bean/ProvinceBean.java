// Stands in for the ProvinceBean of citypickerview 3.x (com.lljjcoder), which Maven Central does not serve.
// The callers read the chosen name through toString().
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

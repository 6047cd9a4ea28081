/*
 * Mutable record of a service with an id, a name, a second name and a table value, all set by the
 * constructor and changed through plain getters and setters.
 */
package com.gardania.arakattalai.pojo;

public class Service {
    /**
     * Stored as Integer but only ever assigned from int through the constructor or setId, so it is
     * never null and getId's unboxing cannot throw.
     */
    private Integer id;
    private String service_name;
    private String service_tname;
    private String service_table;

    public Service(int id, String service_name, String service_tname,String service_table){
        this.id = id;
        this.service_name = service_name;
        this.service_tname = service_tname;
        this.service_table = service_table;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_tname() {
        return service_tname;
    }

    public void setService_tname(String service_tname) {
        this.service_tname = service_tname;
    }

    public String getService_table() {
        return service_table;
    }

    public void setService_table(String service_table) {
        this.service_table = service_table;
    }
}

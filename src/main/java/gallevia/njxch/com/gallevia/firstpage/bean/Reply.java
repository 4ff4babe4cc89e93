/*
 * Groups five String fields, each with a plain getter and setter and no other behaviour; a new
 * instance has all five null.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

public class Reply {

    private String faZy;

    private String faBd;

    private String faJf;

    private String faLq;

    private String faSz;

    public Reply() {
    }

    public String getFaBd() {
        return faBd;
    }

    /**
     * Setters accept any value, null or empty, and the getters return exactly the last value set.
     */
    public void setFaBd(String faBd) {
        this.faBd = faBd;
    }

    public String getFaJf() {
        return faJf;
    }

    public void setFaJf(String faJf) {
        this.faJf = faJf;
    }

    public String getFaLq() {
        return faLq;
    }

    public void setFaLq(String faLq) {
        this.faLq = faLq;
    }

    public String getFaSz() {
        return faSz;
    }

    public void setFaSz(String faSz) {
        this.faSz = faSz;
    }

    public String getFaZy() {
        return faZy;
    }

    public void setFaZy(String faZy) {
        this.faZy = faZy;
    }
}

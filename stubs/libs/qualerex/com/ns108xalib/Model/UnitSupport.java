// Stand-in for the NS108X accessory library's UVC unit descriptor (qualerex.com.ns108xalib.Model.UnitSupport,
// not served).
package qualerex.com.ns108xalib.Model;

public class UnitSupport {
    private int unitType;

    public UnitSupport(int unitType) {
        this.unitType = unitType;
    }

    public int getUnitType() {
        return unitType;
    }
}

// Stand-in for the mVisa container SDK's page console callback (in.dortarix.mystique.e): gets each console message of the hosted page.
package in.dortarix.mystique;

public interface e {
    void a(String source, String message);
}

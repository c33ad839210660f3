/*
 * Holds, as a string constant, the name of a permission scoped to this app's package.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="galrevio.futureapps.com.hiddencamdetectoradsfree.permission.C2D_MESSAGE";
    }
}

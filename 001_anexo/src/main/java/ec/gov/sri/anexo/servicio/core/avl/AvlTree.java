/*
 * Keeps a set of int keys in a height-balanced binary search tree. insert recurses down to the new
 * leaf, and on the way back each level calls balancear, which refreshes the node's height and
 * rotates when its subtrees' heights differ by more than one. find walks down without recursion.
 * makeEmpty drops the root so the same tree can be reused.
 */
package ec.gov.sri.anexo.servicio.core.avl;

/**
 * Balanced (AVL) binary search tree of int keys, used to remember the keys already seen in a file.
 */
public class AvlTree {

    private static final class Nodo {
        final int clave;
        Nodo izquierdo;
        Nodo derecho;
        /**
         * A new node is a leaf of height 1; a null child counts as 0 through altura.
         */
        int altura = 1;

        Nodo(int clave) {
            this.clave = clave;
        }
    }

    private Nodo raiz;

    /**
     * Adds the key; a key already present is left as it is.
     */
    public void insert(int clave) {
        raiz = insert(clave, raiz);
    }

    /**
     * Returns the stored key, or null when it is not in the tree.
     */
    public Integer find(int clave) {
        Nodo n = raiz;
        while (n != null) {
            if (clave < n.clave) {
                n = n.izquierdo;
            } else if (clave > n.clave) {
                n = n.derecho;
            } else {
                return n.clave;
            }
        }
        return null;
    }

    public void makeEmpty() {
        raiz = null;
    }

    /**
     * Returns the root of the subtree after insertion. Callers must store it, because a rotation
     * can put another node on top. A duplicate key returns the node unchanged, with no
     * rebalancing.
     */
    private static Nodo insert(int clave, Nodo n) {
        if (n == null) {
            return new Nodo(clave);
        }
        if (clave < n.clave) {
            n.izquierdo = insert(clave, n.izquierdo);
        } else if (clave > n.clave) {
            n.derecho = insert(clave, n.derecho);
        } else {
            return n;
        }
        return balancear(n);
    }

    private static int altura(Nodo n) {
        return n == null ? 0 : n.altura;
    }

    private static void actualizar(Nodo n) {
        n.altura = 1 + Math.max(altura(n.izquierdo), altura(n.derecho));
    }

    private static Nodo balancear(Nodo n) {
        actualizar(n);
        int factor = altura(n.izquierdo) - altura(n.derecho);
        if (factor > 1) {
            // Example of the left-right case: inserting 3, 1, 2 leaves 2 as the right child of 1.
            // Rotating 1 left first makes the left side a straight line, so the right rotation of
            // 3 puts 2 at the root.
            if (altura(n.izquierdo.izquierdo) < altura(n.izquierdo.derecho)) {
                n.izquierdo = rotarIzquierda(n.izquierdo);
            }
            return rotarDerecha(n);
        }
        if (factor < -1) {
            if (altura(n.derecho.derecho) < altura(n.derecho.izquierdo)) {
                n.derecho = rotarDerecha(n.derecho);
            }
            return rotarIzquierda(n);
        }
        return n;
    }

    private static Nodo rotarDerecha(Nodo n) {
        Nodo h = n.izquierdo;
        n.izquierdo = h.derecho;
        h.derecho = n;
        // n is updated before h, because n is now h's child and h's height depends on it.
        actualizar(n);
        actualizar(h);
        return h;
    }

    private static Nodo rotarIzquierda(Nodo n) {
        Nodo h = n.derecho;
        n.derecho = h.izquierdo;
        h.izquierdo = n;
        actualizar(n);
        actualizar(h);
        return h;
    }
}

// Bridge: androidx.compose.ui.graphics.vector.PathBuilder; `b` is its node list, each method one path command.
package I;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

public final class S0_2 {
    private final PathBuilder builder = new PathBuilder();
    public final List<PathNode> b = builder.getNodes();

    /** The int is the R8 id of the merged class. */
    public S0_2(int classId) {
    }

    public void a() {
        builder.close();
    }

    public void b(float x1, float y1, float x2, float y2, float x3, float y3) {
        builder.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void c(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public void d(float x) {
        builder.horizontalLineTo(x);
    }

    public void e(float dx) {
        builder.horizontalLineToRelative(dx);
    }

    public void f(float x, float y) {
        builder.lineTo(x, y);
    }

    public void g(float dx, float dy) {
        builder.lineToRelative(dx, dy);
    }

    public void h(float x, float y) {
        builder.moveTo(x, y);
    }

    public void j(float dx1, float dy1, float dx2, float dy2) {
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
    }

    public void k(float y) {
        builder.verticalLineTo(y);
    }

    public void l(float dy) {
        builder.verticalLineToRelative(dy);
    }
}

package ZenvaRo.CustomAccessible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ZenvaRo.UiPathTrace;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** How the wrappers' reflective calls choose the member to run */
class ReflectionHelpersTest {
	public static class Shape {
	}

	public static class Square extends Shape {
	}

	public static class Canvas {
		public Canvas() {
		}

		public Canvas(String title) {
		}

		public String draw(Shape shape) {
			return "shape";
		}

		public String draw(Object anything) {
			return "object";
		}
	}

	public static class Picture extends Canvas {
	}

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@Test
	void nearestOverloadIsCalledAndOnlyTheClassOwnConstructorsBuildIt() {
		assertEquals("shape", ReflectionHelpers.callMethod(new Canvas(), "draw", new Object[] { new Square() }));
		// Picture has no constructor taking a String: no Canvas is built in its place
		assertNull(ReflectionHelpers.callDeclaredConstructor(Picture.class, new Object[] { "title" }));
	}
}

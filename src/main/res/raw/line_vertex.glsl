// Screen-space wide lines: every point comes twice (side -1 and +1) and is pushed sideways by its width.
uniform mat4 u_ViewProjection;
uniform vec2 u_Resolution;
uniform float u_LineWidth;

attribute vec3 a_Position;
attribute vec3 a_Previous;
attribute vec3 a_Next;
attribute float a_Side;
attribute float a_Width;

void main() {
    vec4 current = u_ViewProjection * vec4(a_Position, 1.0);
    vec4 previous = u_ViewProjection * vec4(a_Previous, 1.0);
    vec4 next = u_ViewProjection * vec4(a_Next, 1.0);
    vec2 currentScreen = current.xy / current.w * u_Resolution;
    vec2 direction = next.xy / next.w * u_Resolution - previous.xy / previous.w * u_Resolution;
    if (length(direction) < 0.0001) {
        direction = vec2(1.0, 0.0);
    }
    vec2 normal = normalize(vec2(-direction.y, direction.x));
    vec2 offset = normal * a_Side * a_Width * u_LineWidth * 100.0;
    gl_Position = vec4((currentScreen + offset) / u_Resolution * current.w, current.zw);
}

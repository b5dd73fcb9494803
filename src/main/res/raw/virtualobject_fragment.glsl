precision mediump float;

uniform sampler2D u_Texture;
// xyz: light direction in view space, w: light intensity
uniform vec4 u_LightingParameters;
// ambient, diffuse, specular, specular power
uniform vec4 u_MaterialParameters;
// rgb tint, a: how much of the tint replaces the texture colour
uniform vec4 u_ObjColor;

varying vec3 v_ViewPosition;
varying vec3 v_ViewNormal;
varying vec2 v_TexCoord;

void main() {
    vec4 texel = texture2D(u_Texture, vec2(v_TexCoord.x, 1.0 - v_TexCoord.y));
    vec3 color = mix(texel.rgb, u_ObjColor.rgb, u_ObjColor.a);
    vec3 normal = normalize(v_ViewNormal);
    vec3 light = normalize(u_LightingParameters.xyz);
    float diffuse = u_MaterialParameters.y * max(dot(normal, light), 0.0);
    vec3 toEye = normalize(-v_ViewPosition);
    float specular = u_MaterialParameters.z
            * pow(max(dot(reflect(-light, normal), toEye), 0.0), u_MaterialParameters.w);
    float lit = (u_MaterialParameters.x + diffuse) * u_LightingParameters.w;
    gl_FragColor = vec4(color * lit + specular * u_LightingParameters.w, texel.a);
}

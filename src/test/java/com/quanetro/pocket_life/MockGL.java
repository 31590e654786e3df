package com.quanetro.pocket_life;

import com.badlogic.gdx.graphics.GL20;
import org.mockito.Mockito;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL of the tests, which have no GPU: a Mockito mock whose shader compile and program link
 * status answer success and whose error query answers none, so SpriteBatch and Stage build.
 * Nothing is drawn. It is Android's GL10 as well, which the Android renderer is handed.
 */
final class MockGL {

    static GL20 create() {
        return Mockito.mock(GL20.class, Mockito.withSettings().extraInterfaces(GL10.class).defaultAnswer(invocation -> {
            Class<?> type = invocation.getMethod().getReturnType();
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                ((IntBuffer) invocation.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            if (type == int.class) return name.equals("glGetError") ? 0 : 1;
            if (type == boolean.class) return true;
            if (type == String.class) return "";
            return null;
        }));
    }
}

/*
 * Turns the token stream of a JsonLexer into typed Java values by recursive descent. readValue
 * picks a handler from the current token, readObject fills an instance field by field,
 * readCollection and readList build arrays and lists, and readScalar converts numbers. Target
 * types come from the requested Class and, for list elements, from the generic signature of the
 * declaring field. Unknown keys are consumed with skipValue so decoding goes on with the next
 * member. On malformed input the methods call reportError, which hands control to the lexer's own
 * skipValue and returns, leaving each caller to continue or give up.
 */
package com.meituan.mars.android.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * JsonDecoder reads tokens from a JsonLexer and builds Java objects, arrays, Lists,
 * strings, booleans and numbers from them via reflection.
 *
 * Token types: 0 '{', 1 '}', 2 '[', 3 ']', 4 null, 5 number, 6 string, 7 boolean,
 * 8 ':', 9 ',', 10 end of input.
 */
public class JsonDecoder<T>{

  /**
   * Read by PatchProxy at the top of the constructor and of every method.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * All read methods advance this one lexer, so the order of nextToken calls is the parse order.
   */
  private JsonLexer lexer;

  public JsonDecoder(JsonLexer lexer){
    if (PatchProxy.isSupport(new Object[]{lexer}, this, patchRedirect, false, "6cf46a8c465c32706fad6307c59a6748", 6917529027641081856L, new Class[]{JsonLexer.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{lexer}, this, patchRedirect, false, "6cf46a8c465c32706fad6307c59a6748", new Class[]{JsonLexer.class}, Void.TYPE);
    } else {
      this.lexer = lexer;
    }
  }

  /**
   * An end-of-input token is reported but still returned, so callers see type 10 and must deal
   * with it.
   */
  private JsonToken nextToken(){
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6200807a22dcbc6f9f4d11160e6e311f", 4611686018427387904L, new Class[0], JsonToken.class)) {
      return (JsonToken) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6200807a22dcbc6f9f4d11160e6e311f", new Class[0], JsonToken.class);
    }
    JsonToken token = lexer.nextToken();
    if (token.type == 10){
      reportError();
    }
    return token;
  }

  private Object readObject(Class clazz, JsonToken token){
    if (PatchProxy.isSupport(new Object[]{clazz, token}, this, patchRedirect, false, "a273926bc6718697e563a1be53819fd0", 4611686018427387904L, new Class[]{Class.class, JsonToken.class}, Object.class)) {
      return (Object) PatchProxy.accessDispatch(new Object[]{clazz, token}, this, patchRedirect, false, "a273926bc6718697e563a1be53819fd0", new Class[]{Class.class, JsonToken.class}, Object.class);
    }
    if (token.type != 0){
      reportError();
    }
    // The object is created before any member is read; a class with no no-arg constructor is
    // allocated without running any constructor.
    Object ret = ReflectUtils.newInstance(clazz);
    token = nextToken();
    // An immediate '}' means an empty object, and the fresh instance is returned with its fields
    // unchanged.
    if (token.type == 1){
      return ret;
    }
    while (true){
      String field = null;
      if (token.type == 6){
        field = token.value;
      } else {
        reportError();
      }

      token = nextToken();
      if (token.type != 8){
        reportError();
      }
      if (field == null){
        reportError();
        return null;
      }
      // Keys map to fields by exact Java field name up the class hierarchy; e.g. for
      // {"a":1,"b":[2]} and a class with only an int field a, a becomes Integer.decode("1") and
      // the b array is skipped.
      Field decoded = findField(ret, field);
      if (decoded != null){
        // Lets private and protected fields be written.
        decoded.setAccessible(true);
        // The field's declared type drives conversion, and passing the Field lets list fields read
        // their element type from the generic signature.
        Object value = readValue(decoded.getType(), decoded, null);
        // A value that does not fit the field, such as string text for an int field, makes set
        // throw IllegalArgumentException, which is printed, and the field keeps its previous
        // value.
        try {
          decoded.set(ret, value);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        }
      }else {
        // The value must still be consumed so the next token read is the ',' or '}' after it.
        skipValue();
      }
      // After a member, ',' moves on to the next key and '}' ends the object.
      token = nextToken();
      if (token.type == 9){
        token = nextToken();
      } else if (token.type == 1){
        return ret;
      }
    }
  }
  /**
   * Searches the runtime class first, then each superclass, returning the first declared field
   * with that name, so a subclass field hides a same-named superclass field; null when none
   * matches.
   */
  private Field findField(Object o, String name){
    if (PatchProxy.isSupport(new Object[]{o, name}, this, patchRedirect, false, "2ff7fa4356c469cb1821c0fd8ff179c9", 4611686018427387904L, new Class[]{Object.class, String.class}, Field.class)) {
      return (Field) PatchProxy.accessDispatch(new Object[]{o, name}, this, patchRedirect, false, "2ff7fa4356c469cb1821c0fd8ff179c9", new Class[]{Object.class, String.class}, Field.class);
    }
    Field f = null;
    Class clazz = o.getClass();
    do {
      try {
        f = clazz.getDeclaredField(name);
      } catch (NoSuchFieldException ignore) {

      }
      if (f != null){
        return f;
      }
      clazz = clazz.getSuperclass();
    } while (clazz != null);

    return null;
  }
  // Reads a value of the given type; a null token means the next token is read first
  public Object readValue(Class clazz, Field field, JsonToken token){
    if (PatchProxy.isSupport(new Object[]{clazz, field, token}, this, patchRedirect, false, "50cf940a95b09f8e0704ce618bfaf90d", 4611686018427387904L, new Class[]{Class.class, Field.class, JsonToken.class}, Object.class)) {
      return (Object) PatchProxy.accessDispatch(new Object[]{clazz, field, token}, this, patchRedirect, false, "50cf940a95b09f8e0704ce618bfaf90d", new Class[]{Class.class, Field.class, JsonToken.class}, Object.class);
    }
    if (token == null){
      token = nextToken();
    }
    Object ret = null;
    if(token.type == 0) {
      ret = readObject(clazz, token);
    } else if (token.type == 6){
      // String tokens are returned as their text whatever clazz is, so a type mismatch only shows
      // when the value is stored.
      ret = token.value;
    } else if (token.type == 5){
      // A non-numeric target such as Object gets null here.
      ret = readScalar(clazz, token);
    } else if (token.type == 2){
      ret = readCollection(clazz, field, token);
    } else if (token.type == 7){
      // parseBoolean gives true only for the text "true", ignoring case; any other text is false.
      ret = Boolean.parseBoolean(token.value);
    } else if (token.type == 4){
      ret = null;
    } else {
      reportError();
    }
    return ret;
  }

  /**
   * Consumes one value: a scalar takes a single token, while an object or array is walked by
   * counting only its own bracket kind until the depth reaches zero; e.g. [[1],2] goes 1, 2, 1, 0
   * and stops at the last ']'.
   */
  private void skipValue(){
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "20e5d5a15825f1fd64dfd6d4c5f4eb6c", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "20e5d5a15825f1fd64dfd6d4c5f4eb6c", new Class[0], Void.TYPE);
      return;
    }
    JsonToken token = nextToken();
    int startToken;
    int endToken;
    if (token.type == 2){
      startToken = 2;
      endToken = 3;
    } else if (token.type == 0) {
      startToken = 0;
      endToken = 1;
    } else {
      return;
    }
    int level = 1;
    while (true){
      token = nextToken();
      // End of input ends the skip, so an unbalanced value cannot loop forever.
      if (token.type == 10){
        return;
      } else if (token.type == startToken){
        level++;
      } else if (token.type == endToken){
        level--;
        if (level == 0){
          return;
        }
      }
    }
  }


  private Object readCollection(Class clazz, Field field, JsonToken token) {
    if (PatchProxy.isSupport(new Object[]{clazz, field, token}, this, patchRedirect, false, "b080e87add36748c5844d8a175a4d3d0", 4611686018427387904L, new Class[]{Class.class, Field.class, JsonToken.class}, Object.class)) {
      return (Object) PatchProxy.accessDispatch(new Object[]{clazz, field, token}, this, patchRedirect, false, "b080e87add36748c5844d8a175a4d3d0", new Class[]{Class.class, Field.class, JsonToken.class}, Object.class);
    }
    Object ret;
    // Elements are gathered in an ArrayList first because the count is unknown until ']';
    // Array.set then unboxes into primitive arrays, so [1,2] read as int[] gives a two-element int
    // array.
    if (clazz.isArray()) {
      Class elType = clazz.getComponentType();
      ArrayList list = new ArrayList();
      readList(list, elType, token);
      ret = Array.newInstance(elType, list.size());
      for (int i = 0; i < list.size(); i++) {
        Array.set(ret, i, list.get(i));
      }
    } else if (ReflectUtils.isListType(clazz) && !clazz.isInterface()) {
      ret = ReflectUtils.newInstance(clazz);
      readList((List) ret, ReflectUtils.getListElementType(field), token);
    } else if (clazz.isInterface() && clazz == List.class) {
      Class itemType = ReflectUtils.getListElementType(field);
      if (itemType == null) {
        reportError();
      }
      ret = new ArrayList();
      readList((List) ret, itemType, token);
    } else {
      reportError();
      ret = null;
    }
    return ret;
  }

  /**
   * Appends each element decoded as elemType to l; the token passed in must be '[' and reading
   * stops at the matching ']'. Returns l, or null after a separator other than ',' or ']'.
   */
  private List readList(List l, Class elemType, JsonToken token){
    if (PatchProxy.isSupport(new Object[]{l, elemType, token}, this, patchRedirect, false, "ccdc9fba6b92f0cf5698b315513426cb", 4611686018427387904L, new Class[]{List.class, Class.class, JsonToken.class}, List.class)) {
      return (List) PatchProxy.accessDispatch(new Object[]{l, elemType, token}, this, patchRedirect, false, "ccdc9fba6b92f0cf5698b315513426cb", new Class[]{List.class, Class.class, JsonToken.class}, List.class);
    }
    if (token.type != 2){
      reportError();
    }
    token = nextToken();
    if (token.type == 3){
      return l;
    }
    while (true){
      // The token already read is handed in, so readValue does not consume another one.
      Object val = readValue(elemType, null, token);
      l.add(val);

      token = nextToken();
      if (token.type == 9){
        token = nextToken();
      } else if (token.type == 3){
        return l;
      } else {
        reportError();
        return null;
      }
    }
  }
  // Parses a number token into the requested numeric type
  private Object readScalar(Class clazz, JsonToken token){
    if (PatchProxy.isSupport(new Object[]{clazz, token}, this, patchRedirect, false, "15af3aab3492f7420b5d3f31666d4303", 4611686018427387904L, new Class[]{Class.class, JsonToken.class}, Object.class)) {
      return (Object) PatchProxy.accessDispatch(new Object[]{clazz, token}, this, patchRedirect, false, "15af3aab3492f7420b5d3f31666d4303", new Class[]{Class.class, JsonToken.class}, Object.class);
    }
    // Integer types use decode, which also accepts '#' or '0x' hex and leading-zero octal, so
    // "010" read as int is 8; fractional text such as "1.5" throws NumberFormatException for them.
    if (clazz == byte.class || clazz == Byte.class) {
      return Byte.decode(token.value);
    } else if (clazz == short.class || clazz == Short.class){
      return Short.decode(token.value);
    } else if (clazz == int.class || clazz == Integer.class){
      return Integer.decode(token.value);
    } else if (clazz == long.class || clazz == Long.class){
      return Long.decode(token.value);
    } else if (clazz == float.class || clazz == Float.class){
      return Float.valueOf(token.value);
    } else if (clazz == double.class || clazz == Double.class){
      return Double.valueOf(token.value);
    } else {
      // Any other class, including Number or Object, gives null.
      return null;
    }
  }


  /**
   * Does not throw; it asks the lexer to skip a value and returns, and the caller then carries on
   * or returns null.
   */
  private void reportError(){
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0e00941e212c3b6be8e04947a7658d97", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0e00941e212c3b6be8e04947a7658d97", new Class[0], Void.TYPE);
      return;
    }
    lexer.skipValue();
  }

}

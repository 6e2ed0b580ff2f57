/*
 * Calls methods and constructors and reads fields by name through Java reflection, reaching
 * non-public members and members declared on superclasses. Each call entry point builds a
 * parameter-type array from the runtime classes of the arguments in getArgTypes, unless the caller
 * passes one. The member is then looked up: first by exact signature, and if that fails by walking
 * up the class chain (a constructor: in its own class only), scoring every compatible candidate
 * with getTotalTransformationCost and keeping the cheapest. The member found is made accessible
 * and invoked. Failures are logged through UiPathTrace and come back as null rather than as an
 * exception, except for null inputs to the field readers, which throw.
 */
package ZenvaRo.CustomAccessible;

import ZenvaRo.UiPathTrace;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelpers {
    /**
     * Returned by getArgTypes for a null argument array, so lookups search for a member with no
     * parameters.
     */
    private static final Class[] EMPTY_CLASS_PARAMETERS = new Class[0];
    /**
     * Lazily filled class caches, each set by loadClass on first use in the pattern x == null ? (x
     * = loadClass(...)) : x; objectClass is the stop point of every superclass walk, and
     * numberClass decides which arguments are mapped to primitives.
     */
    static Class booleanClass = null;
    static Class floatClass = null;
    static Class longClass = null;
    static Class integerClass = null;
    static Class shortClass = null;
    static Class byteClass = null;
    static Class doubleClass = null;
    static Class characterClass = null;
    static Class objectClass = null;
    static Class numberClass = null;

    public ReflectionHelpers() {
    }

    /**
     * Calls a public method with no arguments; the null array becomes an empty signature in
     * getArgTypes, and Method.invoke accepts null when there are zero parameters.
     */
    public static Object callMethod(Object source, String methodName) {
        return callMethod(source, methodName, (Object[])null);
    }

    /**
     * Calls a method with no arguments whatever its access, via the declared-method search.
     */
    public static Object callDeclaredMethod(Object source, String methodName) {
        return callDeclaredMethod(source, methodName, (Object[])null);
    }

    /**
     * Looks up a public method, inherited ones included, whose parameters fit the runtime types of
     * arguments, and invokes it. Null is returned when source is null, when no method matches,
     * when the call throws, or when the method returns null or is void, so callers cannot tell
     * these cases apart.
     */
    public static Object callMethod(Object source, String methodName, Object[] arguments) {
        Object result = null;
        if (source == null) {
            UiPathTrace.error((new StringBuffer()).append("Reflection to call method ").append(methodName).append(", can't run, source is null").toString());
            return result;
        } else {
            result = invokeMethod(source, getMethod(source, methodName, getArgTypes(arguments)), arguments);
            return result;
        }
    }

    /**
     * Searches the methods declared on the class and its superclasses regardless of access, so
     * private and protected methods are reachable.
     */
    public static Object callDeclaredMethod(Object source, String methodName, Object[] arguments) {
        Object result = null;
        if (source == null) {
            UiPathTrace.error((new StringBuffer()).append("Reflection to call declared method ").append(methodName).append(", can't run, source is null").toString());
            return result;
        } else {
            result = invokeMethod(source, getDeclaredMethod(source, methodName, getArgTypes(arguments)), arguments);
            return result;
        }
    }

    /**
     * Uses the caller's methodSignature instead of deriving one from the arguments, for when an
     * argument is null or its runtime class is not the declared parameter type, for example an
     * Integer argument for an Integer parameter, which getArgTypes would turn into int.
     */
    public static Object callDeclaredMethod(Object source, String methodName, Object[] arguments, Class[] methodSignature) {
        Object result = null;
        if (source == null) {
            UiPathTrace.error((new StringBuffer()).append("Reflection to call declared method ").append(methodName).append(", can't run, source is null").toString());
            return result;
        } else {
            result = invokeMethod(source, getDeclaredMethod(source, methodName, methodSignature), arguments);
            return result;
        }
    }

    /**
     * Creates an instance through a declared constructor chosen from the runtime types of
     * initargs; logs and returns null when no constructor fits or construction fails.
     */
    public static Object callDeclaredConstructor(Class theClass, Object[] initargs) {
        return invokeConstructor(getDeclaredConstructor(theClass, getArgTypes(initargs)), initargs);
    }

    /**
     * Selects the constructor by argsType rather than by the runtime classes of initargs.
     */
    public static Object callDeclaredConstructor(Class theClass, Object[] initargs, Class[] argsType) {
        return invokeConstructor(getDeclaredConstructor(theClass, argsType), initargs);
    }

    protected static Method getMethod(Object source, String methodName, Class[] methodSignature) {
        return getMethodInternal(source, methodName, methodSignature, true);
    }

    protected static Method getDeclaredMethod(Object source, String methodName, Class[] methodSignature) {
        return getMethodInternal(source, methodName, methodSignature, false);
    }

    /**
     * publicOnly chooses Class.getMethod, which sees public members including inherited ones, over
     * getDeclaredMethod, which sees members of any access but of one class only.
     */
    protected static Method getMethodInternal(Object source, String methodName, Class[] methodSignature, boolean publicOnly) {
        Method method = null;

        try {
            // The exact signature is tried first; NoSuchMethodException is swallowed because the
            // compatible-type search below is the fallback.
            try {
                if (publicOnly) {
                    method = source.getClass().getMethod(methodName, methodSignature);
                } else {
                    method = source.getClass().getDeclaredMethod(methodName, methodSignature);
                }
            } catch (NoSuchMethodException ignored) {
                ;
            }

            if (method == null) {
                Class currentClass = source.getClass();
                Exception getDeclaredMethodException = null;

                // The walk stops before java.lang.Object, so in declared mode a method that exists
                // only on Object is never found by the fallback.
                while(currentClass != (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)) {
                    // Reset for each class, so after the loop only the exception from the last
                    // class searched is logged.
                    getDeclaredMethodException = null;

                    try {
                        if (publicOnly) {
                            // getMatchingMethod throws NoSuchMethodException when nothing in this
                            // class fits; it is kept and the search moves on to the superclass.
                            method = getMatchingMethod(currentClass.getMethods(), methodName, methodSignature);
                        } else {
                            method = getMatchingMethod(currentClass.getDeclaredMethods(), methodName, methodSignature);
                        }
                    } catch (SecurityException | NoSuchMethodException e) {
                        getDeclaredMethodException = e;
                    }

                    if (method != null) {
                        break;
                    }

                    // Logged for every class that lacks a match, so one failed lookup on a deep
                    // hierarchy writes one warning per level.
                    UiPathTrace.warning((new StringBuffer()).append("Reflection getDeclaredMethod [").append(methodName).append("] NOT found in class ").append(currentClass.toString()).append("; searching in super class").toString());
                    currentClass = currentClass.getSuperclass();
                }

                if (getDeclaredMethodException != null) {
                    UiPathTrace.exception("Reflection getDeclaredMethod exception", getDeclaredMethodException);
                }
            }

            // Declared lookups may return private members, so access checks are turned off here;
            // invokeMethod does the same for public lookups before invoking.
            if (!publicOnly && method != null) {
                method.setAccessible(true);
            }
        } catch (SecurityException e) {
            UiPathTrace.exception("Reflection getDeclaredMethod", e);
        }

        return method;
    }

    protected static Object invokeMethod(Object source, Method method, Object[] arguments) {
        try {
            // A null method means the lookup already failed, so null is returned without invoking
            // anything.
            if (method == null) {
                return null;
            } else {
                method.setAccessible(true);
                // Method.invoke unboxes wrapper arguments for primitive parameters and boxes a
                // primitive result; a void method yields null.
                return method.invoke(source, arguments);
            }
        } catch (IllegalArgumentException e) {
            UiPathTrace.exception("Reflection invokeMethod", e);
        } catch (IllegalAccessException e) {
            UiPathTrace.exception("Reflection invokeMethod", e);
        } catch (InvocationTargetException e) {
            UiPathTrace.exception("Reflection invoke method exception: ", e);
        } catch (Exception e) {
            // Any other exception from invoke is logged with the method name and the class of
            // source.
            UiPathTrace.exception((new StringBuffer()).append("Reflection invoke method exception: ").append(method.getName()).append(" on class: ").append(source.getClass()).append(" ex: ").toString(), e);
        }

        return null;
    }

    /**
     * Builds the lookup signature from the runtime classes of the arguments, one entry per
     * argument, in order.
     */
    protected static Class[] getArgTypes(Object[] arguments) {
        Class[] argTypes = null;
        if (arguments != null) {
            argTypes = new Class[arguments.length];

            for(int i = 0; i < arguments.length; ++i) {
                Class currentClass;
                if (arguments[i] != null) {
                    currentClass = arguments[i].getClass();
                } else {
                    UiPathTrace.error("getArgTypes null argument, defaulting to Object class");
                    // A null element has no class, so Object stands in for it; by
                    // isAssignmentCompatible only a parameter of type Object then accepts it.
                    currentClass = (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
                }

                // Numeric wrappers become primitives, so an Integer argument becomes int and
                // matches an int parameter directly; Boolean and Character are not Numbers and
                // stay wrappers, which isAssignmentCompatible still lets match boolean and char
                // parameters.
                if ((numberClass == null ? (numberClass = loadClass("java.lang.Number")) : numberClass).isAssignableFrom(currentClass)) {
                    // Numbers without a primitive counterpart keep their own class
                    Class primitiveType = getPrimitiveType(currentClass);
                    if (primitiveType != null) {
                        currentClass = primitiveType;
                    }
                }

                argTypes[i] = currentClass;
            }
        } else {
            argTypes = EMPTY_CLASS_PARAMETERS;
        }

        return argTypes;
    }

    /**
     * Reads a field of source by name, searching its class and superclasses; a null source or name
     * throws NullPointerException rather than returning null.
     */
    public static Object getDeclaredField(Object source, String fieldName) {
        if (source != null && fieldName != null) {
            return getDeclaredField(source.getClass(), source, fieldName, false);
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Passes a null object, so this overload reads static fields; for an instance field Field.get
     * would throw.
     */
    public static Object getDeclaredField(Class sourceClass, String fieldName) {
        if (sourceClass != null && fieldName != null) {
            return getDeclaredField(sourceClass, null, fieldName, false);
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * quiet suppresses the not-found warnings and the lookup exception log, but not the errors
     * logged when reading the field fails.
     */
    public static Object getDeclaredField(Object source, String fieldName, boolean quiet) {
        if (source != null && fieldName != null) {
            return getDeclaredField(source.getClass(), source, fieldName, quiet);
        } else {
            throw new NullPointerException();
        }
    }

    public static Object getDeclaredField(Class sourceClass, String fieldName, boolean quiet) {
        if (sourceClass != null && fieldName != null) {
            return getDeclaredField(sourceClass, null, fieldName, quiet);
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Takes the first class from associatedClass upward, stopping before Object, that declares
     * fieldName, so a subclass field hides a superclass field of the same name.
     */
    protected static Object getDeclaredField(Class associatedClass, Object sourceObject, String fieldName, boolean quiet) {
        if (associatedClass != null && fieldName != null) {
            Field field = null;
            Class currentClass = associatedClass;
            Exception getDeclaredFieldException = null;

            while(currentClass != (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)) {
                // Reset for each class, so only the exception from the last class searched,
                // normally NoSuchFieldException, is logged.
                getDeclaredFieldException = null;

                try {
                    field = currentClass.getDeclaredField(fieldName);
                } catch (NoSuchFieldException | SecurityException e) {
                    getDeclaredFieldException = e;
                }

                if (field != null) {
                    break;
                }

                if (!quiet) {
                    UiPathTrace.warning((new StringBuffer()).append("Reflection getDeclaredField [").append(fieldName).append("] field NOT found in class ").append(currentClass.toString()).append("; searching in super class").toString());
                }

                currentClass = currentClass.getSuperclass();
            }

            if (getDeclaredFieldException != null && !quiet) {
                UiPathTrace.exception("Reflection getDeclaredField exception", getDeclaredFieldException);
            }

            if (field == null) {
                if (!quiet) {
                    UiPathTrace.warning((new StringBuffer()).append("Reflection getDeclaredField field not found: ").append(fieldName).append(" class: ").append(associatedClass).toString());
                }

                return null;
            } else {
                try {
                    // Access checks are disabled so private fields can be read; Field.get boxes
                    // primitive values, so an int field comes back as an Integer.
                    field.setAccessible(true);
                    return field.get(sourceObject);
                } catch (IllegalArgumentException e) {
                    UiPathTrace.exception("Reflection setAccessible/get exception", e);
                } catch (IllegalAccessException e) {
                    UiPathTrace.exception("Reflection setAccessible/get exception", e);
                } catch (SecurityException e) {
                    UiPathTrace.exception("Reflection setAccessible/get exception", e);
                }

                // Reached only after a read failure, so this warning means the field exists but
                // could not be read.
                if (!quiet) {
                    UiPathTrace.warning((new StringBuffer()).append("Reflection getDeclaredField field not found: ").append(fieldName).append(" class: ").append(associatedClass).toString());
                }

                return null;
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Returns null and logs when the constructor is missing or construction throws; an exception
     * raised inside the constructor arrives wrapped in InvocationTargetException.
     */
    protected static Object invokeConstructor(Constructor declaredConstructor, Object[] initargs) {
        try {
            if (declaredConstructor == null) {
                UiPathTrace.error("invokeConstructor: Constructor not found");
            } else {
                return declaredConstructor.newInstance(initargs);
            }
        } catch (InstantiationException e) {
            UiPathTrace.exception("invokeConstructor", e);
        } catch (IllegalAccessException e) {
            UiPathTrace.exception("invokeConstructor", e);
        } catch (IllegalArgumentException e) {
            UiPathTrace.exception("invokeConstructor", e);
        } catch (InvocationTargetException e) {
            UiPathTrace.exception("invokeConstructor", e);
        }

        return null;
    }

    /**
     * Uses the same two stages as getMethodInternal: the exact signature first, then the
     * lowest-cost compatible constructor of theClass itself.
     */
    protected static Constructor getDeclaredConstructor(Class theClass, Class[] argsType) {
        Constructor declaredConstructor = null;

        try {
            try {
                declaredConstructor = theClass.getDeclaredConstructor(argsType);
            } catch (NoSuchMethodException ignored) {
                ;
            }

            if (declaredConstructor == null) {
                Exception getDeclaredConstructorException = null;

                // Constructors are not inherited: only theClass's own are candidates, since one
                // found on a superclass would build an instance of that superclass instead.
                try {
                    declaredConstructor = getMatchingConstructor(theClass.getDeclaredConstructors(), argsType);
                } catch (SecurityException | NoSuchMethodException e) {
                    getDeclaredConstructorException = e;
                }

                if (getDeclaredConstructorException != null) {
                    UiPathTrace.exception("Reflection getDeclaredConstructor exception", getDeclaredConstructorException);
                }
            }

            if (declaredConstructor != null) {
                // Always made accessible, so private constructors can be invoked.
                declaredConstructor.setAccessible(true);
            }
        } catch (SecurityException e) {
            UiPathTrace.exception("Reflection getDeclaredConstructor", e);
        }

        return declaredConstructor;
    }

    /**
     * Among constructors with as many parameters as the signature, keeps the one whose parameters
     * all accept the arguments at the lowest total cost. minCost starts at Float.MAX_VALUE, so any
     * match beats it, and ties keep the earlier constructor because the comparison is strict.
     */
    protected static Constructor getMatchingConstructor(Constructor[] constructors, Class[] methodSignature) throws NoSuchMethodException {
        int methodSignatureLength = methodSignature.length;
        float minCost = Float.MAX_VALUE;
        Constructor bestConstructor = null;

        for(int i = 0; i < constructors.length; ++i) {
            Class[] cParmTypes = constructors[i].getParameterTypes();
            int cParmLen = cParmTypes.length;
            if (cParmLen == methodSignatureLength) {
                boolean match = true;

                for(int t = 0; t < cParmLen; ++t) {
                    if (!isAssignmentCompatible(cParmTypes[t], methodSignature[t])) {
                        match = false;
                        break;
                    }
                }

                if (match) {
                    float cost = getTotalTransformationCost(methodSignature, constructors[i].getParameterTypes());
                    if (cost < minCost) {
                        bestConstructor = constructors[i];
                        minCost = cost;
                    }
                }
            }
        }

        if (bestConstructor == null) {
            throw new NoSuchMethodException();
        } else {
            return bestConstructor;
        }
    }

    /**
     * Applies the same selection to methods, first filtered by exact name. For a String argument,
     * an overload taking String costs 0, one taking CharSequence costs 0.25 and one taking Object
     * costs 1, so the String overload wins, then the CharSequence one.
     */
    protected static Method getMatchingMethod(Method[] methods, String name, Class[] methodSignature) throws NoSuchMethodException {
        int methodSignatureLength = methodSignature.length;
        float minCost = Float.MAX_VALUE;
        Method bestMethod = null;

        for(int i = 0; i < methods.length; ++i) {
            if (methods[i].getName().equals(name)) {
                Class[] mParmTypes = methods[i].getParameterTypes();
                int mParmLen = mParmTypes.length;
                if (mParmLen == methodSignatureLength) {
                    boolean match = true;

                    for(int t = 0; t < mParmLen; ++t) {
                        if (!isAssignmentCompatible(mParmTypes[t], methodSignature[t])) {
                            match = false;
                            break;
                        }
                    }

                    if (match) {
                        float cost = getTotalTransformationCost(methodSignature, methods[i].getParameterTypes());
                        if (cost < minCost) {
                            bestMethod = methods[i];
                            minCost = cost;
                        }
                    }
                }
            }
        }

        if (bestMethod == null) {
            throw new NoSuchMethodException();
        } else {
            return bestMethod;
        }
    }

    /**
     * A parameter accepts an argument type when it is the same type or a supertype, or when the
     * parameter is primitive and the argument is exactly its wrapper, as boolean with Boolean.
     * There is no primitive widening: an int argument does not fit a long parameter, because long
     * is not assignable from int and Long is not int.
     */
    protected static final boolean isAssignmentCompatible(Class parameter, Class arg) {
        if (parameter.isAssignableFrom(arg)) {
            return true;
        } else if (parameter.isPrimitive()) {
            Class c = getPrimitiveWrapper(parameter);
            if (c != null) {
                return c.equals(arg);
            }
        }

        return false;
    }

    /**
     * Maps a primitive class to its wrapper, returning null for void and for any non-primitive
     * class.
     */
    protected static Class getPrimitiveWrapper(Class clazz) {
        if (Boolean.TYPE.equals(clazz)) {
            return booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass;
        } else if (Float.TYPE.equals(clazz)) {
            return floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass;
        } else if (Long.TYPE.equals(clazz)) {
            return longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass;
        } else if (Integer.TYPE.equals(clazz)) {
            return integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass;
        } else if (Short.TYPE.equals(clazz)) {
            return shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass;
        } else if (Byte.TYPE.equals(clazz)) {
            return byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass;
        } else if (Double.TYPE.equals(clazz)) {
            return doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass;
        } else if (Character.TYPE.equals(clazz)) {
            return characterClass == null ? (characterClass = loadClass("java.lang.Character")) : characterClass;
        } else {
            return null;
        }
    }

    /**
     * Maps a wrapper class back to its primitive, returning null for any other class.
     */
    protected static Class getPrimitiveType(Class clazz) {
        if ((booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass).equals(clazz)) {
            return Boolean.TYPE;
        } else if ((floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass).equals(clazz)) {
            return Float.TYPE;
        } else if ((longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass).equals(clazz)) {
            return Long.TYPE;
        } else if ((integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass).equals(clazz)) {
            return Integer.TYPE;
        } else if ((shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass).equals(clazz)) {
            return Short.TYPE;
        } else if ((byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass).equals(clazz)) {
            return Byte.TYPE;
        } else if ((doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass).equals(clazz)) {
            return Double.TYPE;
        } else {
            return (characterClass == null ? (characterClass = loadClass("java.lang.Character")) : characterClass).equals(clazz) ? Character.TYPE : null;
        }
    }

    /**
     * srcArgs are the argument types and destArgs the parameter types; both matchers call this
     * only after checking the two arrays have equal length.
     */
    protected static float getTotalTransformationCost(Class[] srcArgs, Class[] destArgs) {
        float cost = 0.0F;

        for(int i = 0; i < srcArgs.length; ++i) {
            Class srcClass = srcArgs[i];
            Class destClass = destArgs[i];
            cost += getObjectTransformationCost(srcClass, destClass);
        }

        return cost;
    }

    // Each superclass step costs 1, a matching interface 0.25, an unrelated type 1.5 extra
    protected static float getObjectTransformationCost(Class srcClass, Class destClass) {
        // Walks srcClass, the argument type, up its superclass chain until it equals destClass.
        // For an int argument and an int parameter the loop never runs and the cost is 0; for a
        // Boolean argument and a boolean parameter the steps to Object cost 2, Object has no
        // superclass, and the penalty makes the total 3.5.
        float cost;
        for(cost = 0.0F; srcClass != null && !srcClass.equals(destClass); srcClass = srcClass.getSuperclass()) {
            if (destClass.isInterface() && isAssignmentCompatible(destClass, srcClass)) {
                cost += 0.25F;
                break;
            }

            ++cost;
        }

        if (srcClass == null) {
            cost += 1.5F;
        }

        return cost;
    }

    /**
     * Resolves a java.lang class by name and turns a missing class into NoClassDefFoundError, an
     * unchecked error, so the callers need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

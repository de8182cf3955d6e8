package com.velralio.abtest;

import com.android.te.proxy.impl.GlobalsInit;
import com.qualerel.abtest.ABTest;

public class ABTTools {

	/**
	 * Each variant is a single upper-case letter.
	 */
	public enum Result {
		A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;

		/**
		 * Only an exact single upper-case letter maps to its own constant. Null, lower-case,
		 * longer or unknown strings all fall back to Z, so Z also covers the no-result case.
		 */
		public static Result get(String str) {
			if (str == null)
				return Z;
			if (str.equals("A"))
				return A;
			if (str.equals("B"))
				return B;
			if (str.equals("C"))
				return C;
			if (str.equals("D"))
				return D;
			if (str.equals("E"))
				return E;
			if (str.equals("F"))
				return F;
			if (str.equals("G"))
				return G;
			if (str.equals("H"))
				return H;
			if (str.equals("I"))
				return I;
			if (str.equals("J"))
				return J;
			if (str.equals("K"))
				return K;
			if (str.equals("L"))
				return L;
			if (str.equals("M"))
				return M;
			if (str.equals("N"))
				return N;
			if (str.equals("O"))
				return O;
			if (str.equals("P"))
				return P;
			if (str.equals("Q"))
				return Q;
			if (str.equals("R"))
				return R;
			if (str.equals("S"))
				return S;
			if (str.equals("T"))
				return T;
			if (str.equals("U"))
				return U;
			if (str.equals("V"))
				return V;
			if (str.equals("W"))
				return W;
			if (str.equals("X"))
				return X;
			if (str.equals("Y"))
				return Y;
			if (str.equals("Z"))
				return Z;
			return Z;
		}
	}

	/**
	 * The result is read with the context from GlobalsInit, and getResult only forwards here.
	 */
	private static Result fetchResult(String experiment_no) {
		String result = ABTest.getTestResult(GlobalsInit.getAppContext(), experiment_no);
		return Result.get(result);
	}

	public static Result getResult(String experiment_no) {
		return fetchResult(experiment_no);
	}

}

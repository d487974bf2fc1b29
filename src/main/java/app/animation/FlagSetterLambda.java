/*
 * A suspend block that comes in variants chosen by label. invoke clones itself through create with
 * the same controller, then runs the clone's invokeSuspend at once with Unit. Labels 0, 3 and the
 * default set secondaryFlag; labels 1, 2, 4, 5 and 6 set primaryFlag. Each variant then resumes
 * controller.waiter with null. The body has no suspension point, so invoke always returns Unit.
 */
package app.animation;

import app.coroutine.LaunchScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Each variant sets one of the controller's flags and wakes its waiter. */
public final class FlagSetterLambda extends SuspendLambda implements Function2 {
	/**
	 * Selects the variant, and create passes the same number on to every clone.
	 */
	public final int label;
	public final FlagController controller;

	public FlagSetterLambda(FlagController controller,
			Continuation continuation, int capture) {
		super(2, continuation);
		this.label = capture;
		this.controller = controller;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (this.label) {
			case 0:
				// Each call gets a fresh instance, so this one can be invoked again; the
				// continuation argument becomes the clone's completion.
				FlagSetterLambda e = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit = Unit.INSTANCE;
				e.invokeSuspend(unit);
				return unit;
			case 1:
				FlagSetterLambda f = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit1 = Unit.INSTANCE;
				f.invokeSuspend(unit1);
				return unit1;
			case 2:
				FlagSetterLambda g = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit2 = Unit.INSTANCE;
				g.invokeSuspend(unit2);
				return unit2;
			case 3:
				FlagSetterLambda h = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit3 = Unit.INSTANCE;
				h.invokeSuspend(unit3);
				return unit3;
			case 4:
				FlagSetterLambda i = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit4 = Unit.INSTANCE;
				i.invokeSuspend(unit4);
				return unit4;
			case 5:
				FlagSetterLambda j = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit5 = Unit.INSTANCE;
				j.invokeSuspend(unit5);
				return unit5;
			case 6:
				FlagSetterLambda k = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit6 = Unit.INSTANCE;
				k.invokeSuspend(unit6);
				return unit6;
			default:
				FlagSetterLambda l = (FlagSetterLambda) this.create((LaunchScope) p1,
						(Continuation<?>) p2);
				Unit unit7 = Unit.INSTANCE;
				l.invokeSuspend(unit7);
				return unit7;
		}
	}

	@Override
	public final Continuation create(Object obj, Continuation<?> continuation) {
		switch (this.label) {
			case 0:
				return new FlagSetterLambda(this.controller, continuation, 0);
			case 1:
				return new FlagSetterLambda(this.controller, continuation, 1);
			case 2:
				return new FlagSetterLambda(this.controller, continuation, 2);
			case 3:
				return new FlagSetterLambda(this.controller, continuation, 3);
			case 4:
				return new FlagSetterLambda(this.controller, continuation, 4);
			case 5:
				return new FlagSetterLambda(this.controller, continuation, 5);
			case 6:
				return new FlagSetterLambda(this.controller, continuation, 6);
			default:
				// Any label above 6 or below 0 becomes 7, which takes the same default branch in
				// invokeSuspend.
				return new FlagSetterLambda(this.controller, continuation, 7);
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		switch (this.label) {
			case 0:
				// throwOnFailure rethrows a failed result, so in that case no flag is set and the
				// waiter is not resumed.
				ResultKt.throwOnFailure(result);
				// The flag is written before resume, so code that runs once the waiter resumes
				// already sees it set.
				this.controller.secondaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
			case 1:
				ResultKt.throwOnFailure(result);
				this.controller.primaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
			case 2:
				ResultKt.throwOnFailure(result);
				this.controller.primaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
			case 3:
				ResultKt.throwOnFailure(result);
				this.controller.secondaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
			case 4:
				ResultKt.throwOnFailure(result);
				this.controller.primaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
			case 5:
				ResultKt.throwOnFailure(result);
				this.controller.primaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
			case 6:
				ResultKt.throwOnFailure(result);
				this.controller.primaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
			default:
				ResultKt.throwOnFailure(result);
				this.controller.secondaryFlag = true;
				this.controller.waiter.resume(null);
				return Unit.INSTANCE;
		}
	}
}

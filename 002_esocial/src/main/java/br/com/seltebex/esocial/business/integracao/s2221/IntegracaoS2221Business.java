/*
 * Receives an S-2221 integration form and turns it into an insert, a rectification or a deletion
 * of a toxicological exam record for the client identified by the form's access key. The flow runs
 * header validation, then key-field checks, then lookups of the current worker by CPF and the
 * current contract by matricula. Any stage that yields a warning or error returns early with an
 * IntegracaoResposta built from the messages collected so far. Only then does a transaction open,
 * in which the existing exam is looked up and the action is chosen from the exclusion flag and
 * that lookup. One connection, opened for the integration service user, is shared by every step
 * and closed by try-with-resources.
 */
package br.com.seltebex.esocial.business.integracao.s2221;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exame.toxicologico.ExameToxicologicoExcluir;
import br.com.seltebex.esocial.business.exame.toxicologico.ExameToxicologicoInserir;
import br.com.seltebex.esocial.business.exame.toxicologico.ExameToxicologicoRetificar;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.exame.toxicologico.ExameToxicologicoPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.UUID;

public class IntegracaoS2221Business {
  /**
   * Failures inside the transaction never escape: they are caught, rolled back and reported as a
   * single error. Exceptions thrown before beginTransaction, for example from the header validator
   * or the lookups, are not caught here and propagate after the connection closes.
   */
  public IntegracaoResposta receber(IntegracaoS2221Formulario formulario) {
    EsMensagens esMensagens = new EsMensagens();
    // Computed before the connection opens, so every response, including the early-return ones,
    // carries the same client id.
    UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

    try(Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)){
      esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));

      if(esMensagens.contemAvisoOuErro()) {
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2221, conexao, idCliente);
      }

      // Runs only after the header has passed. It also guards the getEvtToxic().getIdeVinculo()
      // chains below against null.
      esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));

      if(esMensagens.contemAvisoOuErro()) {
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2221, conexao, idCliente);
      }

      // Both lookups are reads done outside any transaction. A null result stops processing with
      // an error before anything is written.
      TrabalhadorModel trabalhador = buscarTrabalhadorVigente(formulario.getEvtToxic().getIdeVinculo().getCpfTrab(), idCliente, conexao);

      if(trabalhador == null) {
        esMensagens.adicionarNovoErro("Trabalhador não encontrado");
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2221, conexao, idCliente);
      }

      ContratoTrabalhadorComVinculoModel contratoModel = buscarContratoVigente(formulario.getEvtToxic().getIdeVinculo().getMatricula(), idCliente, conexao);

      if(contratoModel == null) {
        esMensagens.adicionarNovoErro("Contrato não encontrado");
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2221, conexao, idCliente);
      }

      // The transaction begins only after every read needed to choose the action has succeeded, so
      // the early returns above never leave an open transaction.
      conexao.beginTransaction();

      try {
        ExameToxicologicoModel exameToxicologico =
            buscarExame(formulario.getEvtToxic().getIdeVinculo().getCpfTrab(),
                        formulario.getEvtToxic().getIdeVinculo().getMatricula(),
                        formulario.getEvtToxic().getToxicologico().getDtExame(), idCliente, conexao);

        // Excluding a missing exam is only a warning. Warnings also trigger the rollback below, so
        // nothing is written and the response still carries the warning.
        if(formulario.getEvtToxic().isExclusao()) {
          if(exameToxicologico == null) {
            esMensagens.adicionarNovoAviso("Exame toxicológico não encontrado");
          } else {
            esMensagens.adicionar(ExameToxicologicoExcluir.excluir(exameToxicologico, conexao));
          }
        } else {
          // A model found without an id is treated as not found, and a new exam is inserted
          // instead.
          if(exameToxicologico != null && exameToxicologico.getIdExameToxicologico() != null) {
            esMensagens.adicionar(ExameToxicologicoRetificar.retificar(formulario.getEvtToxic(), exameToxicologico, conexao));
          } else {
            esMensagens.adicionar(ExameToxicologicoInserir.inserir(formulario.getEvtToxic(), trabalhador, contratoModel, idCliente, conexao));
          }
        }

        // Warnings count as well: any warning or error returned by the excluir, retificar or
        // inserir helper discards their writes.
        if(esMensagens.contemAvisoOuErro()) {
          conexao.rollbackTransaction();
        } else {
          conexao.commitTransaction();
        }
      } catch(Exception e) {
        conexao.rollbackTransaction();
        e.printStackTrace();
        // The messages are replaced rather than appended, so the response reports only this
        // failure, with the exception's toString added to the text.
        esMensagens = new EsMensagens();
        esMensagens.adicionarNovoErro("Erro ao inserir um regitro S-2221." + e);
      }

      return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2221,  conexao, idCliente);
    }
  }

  /**
   * Stops at a missing form, event or ideVinculo group because the later checks dereference them.
   * The three key fields are then checked independently, so one call can report all of them; for
   * example, a missing cpfTrab and dtExame yields two errors.
   */
  private static EsMensagens verificarCamposChavePrenchidos(IntegracaoS2221Formulario formulario) {
    EsMensagens esMensagens = new EsMensagens();

    if(formulario == null || formulario.getEvtToxic() == null) {
    	esMensagens.adicionarNovoErro("Formulário incompleto");
      return esMensagens;
    }

    if(formulario.getEvtToxic().getIdeVinculo() == null) {
    	esMensagens.adicionarNovoErro("Grupo ideVinculo não preenchido");
      return esMensagens;
    }

    if(!ValidadorUtils.preenchido(formulario.getEvtToxic().getIdeVinculo().getCpfTrab())) {
    	esMensagens.adicionarNovoErro("Campo chave não preenchido: CPF trabalhador (cpfTrab)");
    }

    if(!ValidadorUtils.preenchido(formulario.getEvtToxic().getIdeVinculo().getMatricula())) {
    	esMensagens.adicionarNovoErro("Campo chave não preenchido: Matricula do contratocom vinculo (matricula)");
    }

    if(formulario.getEvtToxic().getToxicologico() == null || formulario.getEvtToxic().getToxicologico().getDtExame() == null) {
    	esMensagens.adicionarNovoErro("Campo chave não preenchido: Data do exame (dtExame)");
    }

    return esMensagens;
  }

  /**
   * Looks up the exam by CPF, matricula and exam date within the client; the result may be null.
   */
  private static ExameToxicologicoModel
      buscarExame(String cpfTrab, String matricula, Date dtExame, UUID idCliente, Conexao conexao) {
    ExameToxicologicoPersistence persistence = new ExameToxicologicoPersistence(conexao);

    return persistence.buscarExame(cpfTrab, matricula, dtExame, idCliente);
  }

  private TrabalhadorModel buscarTrabalhadorVigente(String cpfTrab, UUID idCliente, Conexao conexao) {
    TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
    return persistence.buscarTrabalhadorVigente(cpfTrab, idCliente);
  }

  private ContratoTrabalhadorComVinculoModel buscarContratoVigente(String matricula, UUID idCliente, Conexao conexao) {
    ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
    return persistence.buscarContratoVigente(matricula, idCliente);
  }
}

/*
 * Deletes afastamento records and keeps dependent data consistent, through static steps run on a
 * Conexao that the caller supplies along with any transaction. For each record it first removes
 * its S_2230 pending items. It then clears a matching start date from the worker's initial
 * registration and queues an S_2200 or S_2300 rectification. Finally it either queues an S_2230
 * exclusion and deletes the record logically, or deletes it physically. Exceptions are not caught
 * here, so the caller can roll back.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AfastamentoExcluir {

  /**
   * A null model returns an empty EsMensagens with no success message and changes nothing.
   */
  public static EsMensagens excluir(AfastamentoModel afastamentoModel, UUID idCliente,
      Conexao conexao) throws Exception {
    EsMensagens esMensagens = new EsMensagens();

    if (afastamentoModel == null) {
      return esMensagens;
    }

    // Pending items are removed before anything new is queued, so the S_2230 exclusion added later
    // in excluirGerarPendencias is not removed along with them.
    AfastamentoExcluir.excluirPendencias(afastamentoModel, conexao);

    String descricao = AfastamentoUtils.descricaoPendencia(afastamentoModel.getCpfTrab(),
        afastamentoModel.getNmTrab(), afastamentoModel.getMatricula());

    AfastamentoExcluir.verificarGerarRetificacaoCadIni(afastamentoModel, descricao, idCliente,
        conexao);
    AfastamentoExcluir.excluirGerarPendencias(afastamentoModel, descricao, conexao);


    esMensagens.adicionarNovoSucesso("Afastamento excluida");

    return esMensagens;
  }

  /**
   * Runs the single-record overload for each element and discards its per-item messages, then adds
   * one summary message. Null elements are skipped by that overload, and a null or empty list
   * returns with no message.
   */
  public static EsMensagens excluir(List<AfastamentoModel> listaAfastamentoModel, UUID idCliente,
      Conexao conexao) throws Exception {
    EsMensagens esMensagens = new EsMensagens();


    if (listaAfastamentoModel == null || listaAfastamentoModel.isEmpty()) {
      return esMensagens;
    }

    for (AfastamentoModel afastamentoModel : listaAfastamentoModel) {
      AfastamentoExcluir.excluir(afastamentoModel, idCliente, conexao);
    }

    // The wording depends only on the list size: one element gives "Afastamento excluido", and
    // three give "Afastamentos excluidos".
    if (listaAfastamentoModel.size() == 1) {
      esMensagens.adicionarNovoSucesso("Afastamento excluido");
    } else {
      esMensagens.adicionarNovoSucesso("Afastamentos excluidos");
    }

    return esMensagens;
  }

  private static void excluirPendencias(AfastamentoModel afastamentoModel, Conexao conexao) {

    // Filters by S_2230, the record id and the record's own client id, not the idCliente
    // parameter.
    new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2230,
        afastamentoModel.getIdAfastamento(), afastamentoModel.getIdCliente());
  }

  /**
   * Both registration kinds are looked up by matricula and client and checked independently, so if
   * both exist, both can be cleared and rectified.
   */
  private static void verificarGerarRetificacaoCadIni(AfastamentoModel afastamentoModel,
      String descricao, UUID idCliente, Conexao conexao) throws Exception {

    AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);

    ContratoTrabalhadorComVinculoModel cadIniComVinculo =
        persistence.buscarCadastroInicialComVinculo(afastamentoModel.getMatricula(), idCliente);

    ContratoTrabalhadorSemVinculoModel cadIniSemVinculo =
        persistence.buscarCadastroInicialSemVinculo(afastamentoModel.getMatricula(), idCliente);

    verificarGerarRetificacaoCadIni(cadIniComVinculo, afastamentoModel, descricao, conexao);
    verificarGerarRetificacaoCadIni(cadIniSemVinculo, afastamentoModel, descricao, conexao);
  }

  private static void verificarGerarRetificacaoCadIni(
      ContratoTrabalhadorComVinculoModel cadastroInicial, AfastamentoModel afastamentoModel,
      String descricao, Conexao conexao) throws Exception {

    // Nothing happens when there is no registration or its start date is already empty.
    if (cadastroInicial == null || cadastroInicial.getDtIniAfast() == null) {
      return;
    }

    // Both dates are set to midnight, so only the calendar day is compared and a time-of-day
    // difference does not prevent a match.
    Date dtIniAfastContato = TrataData.ajustaHoraParaZeroHoras(cadastroInicial.getDtIniAfast());
    Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamentoModel.getDtIniAfast());

    // When the days match, the registration loses its start date and reason code, is saved, and an
    // S_2200 RETIFICACAO is queued for the with-vínculo contract id. This call passes no date,
    // unlike the S_2230 ones.
    if (dtIniAfast.equals(dtIniAfastContato)) {
      cadastroInicial.setDtIniAfast(null);
      cadastroInicial.setCodMotAfast(null);

      conexao.atualizar(cadastroInicial);
      PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(),
          cadastroInicial.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao,
          TipoEnvio.RETIFICACAO);
    }

  }

  private static void verificarGerarRetificacaoCadIni(
      ContratoTrabalhadorSemVinculoModel cadastroInicial, AfastamentoModel afastamentoModel,
      String descricao, Conexao conexao) throws Exception {

    // Mirrors the with-vínculo overload, but queues S_2300 under the sem-vínculo contract id.
    if (cadastroInicial == null || cadastroInicial.getDtIniAfast() == null) {
      return;
    }
    Date dtIniAfastContato = TrataData.ajustaHoraParaZeroHoras(cadastroInicial.getDtIniAfast());
    Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamentoModel.getDtIniAfast());

    if (dtIniAfast.equals(dtIniAfastContato)) {
      cadastroInicial.setDtIniAfast(null);
      cadastroInicial.setCodMotAfast(null);

      conexao.atualizar(cadastroInicial);
      PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(),
          cadastroInicial.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300,
          descricao, TipoEnvio.RETIFICACAO);
    }
  }

  private static void excluirGerarPendencias(AfastamentoModel afastamentoModel, String descricao,
      Conexao conexao) throws Exception {

    LoteItemPersistence persistence = new LoteItemPersistence(conexao);

    // A record already sent successfully needs an S_2230 EXCLUSAO, so it is kept and marked
    // deleted, where the pending item can still refer to it. A record never sent successfully has
    // nothing to retract and is removed outright.
    if (persistence.registroJaEnviadoComSuesso(afastamentoModel.getIdAfastamento(),
        ArquivoEsocial.S_2230)) {

      PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, afastamentoModel.getIdCliente(),
          afastamentoModel.getIdAfastamento(), ArquivoEsocial.S_2230, descricao,
          TipoEnvio.EXCLUSAO);

      conexao.excluirLogicamente(afastamentoModel);

    } else {
      conexao.excluir(afastamentoModel);
    }

  }



}
